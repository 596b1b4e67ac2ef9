package app.settings.ui;

import app.callbacks.CallbackHolder;

/**
 * What the DisposableEffect of ActionLambda case 4 returns: on dispose it takes its pair of
 * callbacks out of the holder, unless others were installed since.
 */
public final class CallbackDisposer implements androidx.compose.runtime.DisposableEffectResult {
    public final CallbackHolder holder;
    public final g6.a_2 primary;
    public final g6.a_2 secondary;
    public final int caseIndex;

    public CallbackDisposer(CallbackHolder holder, g6.a_2 primary, g6.a_2 secondary, int caseIndex) {
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
        this.caseIndex = caseIndex;
    }

    @Override
    public void dispose() {
        if (holder.primary == primary) {
            holder.primary = null;
        }
        if (holder.secondary == secondary) {
            holder.secondary = null;
        }
    }
}
