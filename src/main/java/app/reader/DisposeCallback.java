/*
 * Runs the cleanup chosen by kind when the effect is disposed. Only kind 6 does anything: it
 * resets the AudioPlayer held in target.
 */
package app.reader;

import app.audio.AudioPlayer;

/**
 * What a DisposableEffect body returns (ReaderFunction kinds 2 and 3): kind picks what to dispose,
 * target is the object it holds. Kind 6 releases the voice-note player when its screen goes away.
 */
public final class DisposeCallback implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        // target is cast only for kind 6. Other kinds may carry any target, null included, and
        // dispose then does nothing.
        switch (kind) {
            case 6:
                ((AudioPlayer) target).reset();
                break;
            default:
                break;
        }
    }
}
