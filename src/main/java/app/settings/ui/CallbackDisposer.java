/*
 * Removes a pair of callbacks from a shared holder when a composition effect ends, and leaves any
 * newer callbacks in place.
 */
package app.settings.ui;

import app.callbacks.CallbackHolder;
import kotlin.jvm.functions.Function0;

/**
 * What the DisposableEffect of ActionLambda case 4 returns: on dispose it takes its pair of
 * callbacks out of the holder, unless others were installed since.
 */
public final class CallbackDisposer implements androidx.compose.runtime.DisposableEffectResult {
    public final CallbackHolder holder;
    public final Function0 primary;
    public final Function0 secondary;
    public final int caseIndex;

    public CallbackDisposer(CallbackHolder holder, Function0 primary, Function0 secondary, int caseIndex) {
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
        this.caseIndex = caseIndex;
    }

    @Override
    public void dispose() {
        // Compared by identity: if a later effect replaced the callback, the holder keeps the new
        // one. Each slot is checked on its own, so one can be cleared while the other stays.
        if (holder.primary == primary) {
            holder.primary = null;
        }
        if (holder.secondary == secondary) {
            holder.secondary = null;
        }
    }
}
