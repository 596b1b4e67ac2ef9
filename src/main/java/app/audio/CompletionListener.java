/*
 * Handles the end of the loaded voice note by cancelling the ticker callback and then rewriting
 * the shared player state.
 */
package app.audio;

import android.media.MediaPlayer;

/**
 * The end of a voice note: the ticker stops and the state shows it stopped at the end, so the next
 * play starts over. The player stays loaded for that replay.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;

    public CompletionListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.mainHandler.removeCallbacks(owner.progressTicker);
        PlayerState p = (PlayerState) owner.stateFlow.getValue();
        // Mask 215 keeps every field except position and isPlaying. A 42000 ms note therefore ends
        // at position 42000 and not playing.
        owner.stateFlow.setValue(PlayerState.copy$default(p, null, p.duration, 0L, false, 0.0f, null, 215));
    }
}
