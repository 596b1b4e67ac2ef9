/*
 * Handles a MediaPlayer error by handing cleanup to the owner and then editing the shared state.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * A playback error: the player is released and the attachment cleared, so a later play loads the
 * file again; the state shows the error text.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer owner;

    public ErrorListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        owner.stopPlayback();
        PlayerState p = (PlayerState) owner.stateFlow.getValue();
        // Mask 94 clears the attachment id and the playing flag and sets the error text, while
        // keeping position, duration and speed.
        owner.stateFlow.setValue(PlayerState.copy$default(p, null, 0L, 0L, false, 0.0f, "پخش فایل صوتی ممکن نشد.", 94));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
