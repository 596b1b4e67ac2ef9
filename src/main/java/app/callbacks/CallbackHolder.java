/*
 * Both fields are public and mutable, and they stay null until something assigns them.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

/**
 * Slot for the two callbacks a composable installs while it is shown.
 */
public final class CallbackHolder {
    public Function0 primary;
    public Function0 secondary;
}
