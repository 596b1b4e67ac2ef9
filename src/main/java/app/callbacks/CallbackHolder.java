package app.callbacks;

/**
 * Slot for the two callbacks a composable installs while it is shown.
 */
public final class CallbackHolder {
    public g6.a_2 primary;
    public g6.a_2 secondary;
}
