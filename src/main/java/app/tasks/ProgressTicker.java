/*
 * One post onto the player's main handler starts a loop: each run republishes the playing position
 * and reposts itself 250 ms later. A run ends the loop by returning without reposting once the
 * AudioPlayer has no MediaPlayer or it is not playing, so a ticker must be posted again for
 * updates to restart.
 */
package app.tasks;

import android.media.MediaPlayer;

import app.audio.AudioPlayer;
import app.audio.PlayerState;

/**
 * A main-thread tick. Kind 3 publishes the voice-note player's position while it plays, every
 * quarter second.
 */
public final class ProgressTicker implements Runnable {
    public final int kind;
    public final Object owner;

    public ProgressTicker(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner must be an AudioPlayer; anything else throws ClassCastException here.
        AudioPlayer player = (AudioPlayer) owner;
        MediaPlayer mp = player.player;
        // Stops by itself once the player is gone or paused.
        if (mp == null || !mp.isPlaying()) {
            return;
        }
        PlayerState p = (PlayerState) player.stateFlow.getValue();
        player.stateFlow.setValue(PlayerState.copy$default(p, null, mp.getCurrentPosition(), 0L, false, 0.0f, null, 247));
        player.mainHandler.postDelayed(this, 250L);
    }
}
