/*
 * Plays one audio attachment at a time through a single Android MediaPlayer and publishes its
 * progress as PlayerState values in a state flow. loadFile releases any previous player, prepares
 * the new file synchronously and records the attachment id and duration. play and toggleSpeed load
 * on demand when the state names a different attachment, then reuse the held player. pause, seekTo
 * and stopPlayback act on the held player and return early when none is held. Player calls are
 * wrapped so a thrown error is either ignored or turned into an error message in the state, and
 * the progress ticker is posted to and removed from the main-thread handler as playback starts and
 * stops.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.content.NoteAttachmentEntity;

import app.tasks.ProgressTicker;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AudioPlayer {
    /**
     * Handler on the main looper; the ticker runs here, so removeCallbacks in pause and
     * stopPlayback cancels any pending run.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each change sets a new PlayerState value instead of changing the existing one.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new PlayerState(null, null, null, 0L, 0.0f, null, 255));
    /**
     * Read-only view of stateFlow handed out by getState, so callers cannot set the state.
     */
    public final StateFlow state = FlowKt.asStateFlow(stateFlow);
    /**
     * Kept outside the state so it survives reset and reloads; every PlayerState built here takes
     * this value.
     */
    public float speed = 1.0f;

    /**
     * Null until loadFile prepares a file, and null again after stopPlayback.
     */
    public MediaPlayer player;

    /**
     * Runnable posted to mainHandler while playing.
     */
    public final ProgressTicker progressTicker = new ProgressTicker(3, this);

    /**
     * Releases the player and publishes a state with no attachment that still carries the chosen
     * speed.
     */
    public final void reset() {
        stopPlayback();
        PlayerState next = new PlayerState(null, null, null, 0L, speed, null, 191);
        stateFlow.setValue(next);
    }

    public final StateFlow getState() {
        return state;
    }

    /**
     * Returns true only when the file exists and prepares. On either failure the state still names
     * the attachment, with zero duration and an error message. prepare() is synchronous, so this
     * blocks the calling thread while the file is read.
     */
    public final boolean loadFile(NoteAttachmentEntity attachment) {
        File file = new File(attachment.localPath);
        // A missing file also releases the current player: the state names the new attachment, so
        // a later play of it must not start the old file.
        if (!file.isFile()) {
            stopPlayback();
            stateFlow.setValue(new PlayerState(attachment.id, attachment.displayName, attachment.localPath, 0L, speed, "فایل صوتی پیدا نشد.", 56));
            return false;
        }

        // The previous file is stopped and released before the new one is prepared.
        stopPlayback();

        MediaPlayer mp = new MediaPlayer();
        Object result;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mp.setDataSource(file.getAbsolutePath());
            mp.setOnCompletionListener(new CompletionListener(this));
            mp.setOnErrorListener(new ErrorListener(this));
            mp.prepare();
            // Assigned only after prepare succeeds.
            player = mp;
            long dur = mp.getDuration();
            // getDuration can report a negative value when the duration is unknown. For example,
            // -1 becomes 0, which makes seekTo's allowed range 0..0.
            long dur2 = dur < 0 ? 0L : dur;
            stateFlow.setValue(new PlayerState(attachment.id, attachment.displayName, attachment.localPath, dur2, speed, null, 168));
            result = true;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        if (t5.j_2.a(result) != null) {
            try {
                // Release the unused player, ignoring any release error so the error state below
                // is still published.
                mp.release();
            } catch (Throwable t2) {
                ResultKt.createFailure(t2);
            }
            stateFlow.setValue(new PlayerState(attachment.id, attachment.displayName, attachment.localPath, 0L, speed, "فایل صوتی قابل پخش نیست.", 56));
            result = false;
        }
        boolean ok = ((Boolean) result).booleanValue();
        return ok;
    }

    public final void play(NoteAttachmentEntity attachment) {
        // Reuses the held player when the state already names this attachment id. Otherwise it
        // loads the attachment and gives up if loading fails, because the error is already in the
        // state.
        if (((PlayerState) stateFlow.getValue()).attachmentId != null && ((PlayerState) stateFlow.getValue()).attachmentId.longValue() == attachment.id) {
            // loaded
        } else if (!loadFile(attachment)) {
            return;
        }

        MediaPlayer mp = player;
        if (mp == null) return;

        Object result;
        try {
            // Start over when the previous playback reached the end
            if (((PlayerState) stateFlow.getValue()).duration > 0L && ((PlayerState) stateFlow.getValue()).position >= ((PlayerState) stateFlow.getValue()).duration - 250L) {
                mp.seekTo(0);
            }
            mp.start();
            // Applied after start with the stored speed and normal pitch, so a speed chosen while
            // stopped takes effect here.
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(1.0f));
            PlayerState p = (PlayerState) stateFlow.getValue();
            stateFlow.setValue(PlayerState.copy$default(p, null, 0L, 0L, true, 0.0f, null, 95));
            // Removing before posting keeps repeated play calls from queuing the ticker twice.
            mainHandler.removeCallbacks(progressTicker);
            mainHandler.post(progressTicker);
            result = true;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        if (t5.j_2.a(result) != null) {
            PlayerState p2 = (PlayerState) stateFlow.getValue();
            // A start failure leaves the state not playing with an error message; the method still
            // returns normally.
            stateFlow.setValue(PlayerState.copy$default(p2, null, 0L, 0L, false, 0.0f, "پخش فایل صوتی ممکن نشد.", 95));
            result = false;
        }
        boolean ok = ((Boolean) result).booleanValue();
    }

    public final void pause() {
        MediaPlayer mp = player;
        if (mp == null) return;

        try {
            // Errors from these calls are ignored, so the ticker is still stopped and the position
            // saved.
            if (mp.isPlaying()) {
                mp.pause();
            }
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
        mainHandler.removeCallbacks(progressTicker);
        PlayerState p = (PlayerState) stateFlow.getValue();
        MediaPlayer p2 = player;
        Object result;
        if (p2 != null) {
            try {
                // Stores the position at the moment of pausing; if reading it fails, the
                // previously stored position is kept.
                result = Long.valueOf((long) p2.getCurrentPosition());
            } catch (Throwable t2) {
                result = ResultKt.createFailure(t2);
            }
        } else {
            result = null;
        }
        Long currentPosition = result instanceof kotlin.Result.Failure ? null : (Long) result;
        stateFlow.setValue(PlayerState.copy$default(p, null, currentPosition != null ? currentPosition.longValue() : ((PlayerState) stateFlow.getValue()).position, 0L, false, 0.0f, null, 215));
    }

    public final void stopPlayback() {
        // The ticker is cancelled and the field cleared before stop and release, so the field is
        // null even if either call throws; both errors are ignored.
        mainHandler.removeCallbacks(progressTicker);
        MediaPlayer mp = player;
        player = null;
        if (mp == null) return;

        try {
            mp.stop();
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
        try {
            mp.release();
        } catch (Throwable t2) {
            ResultKt.createFailure(t2);
        }
    }

    public final void seekTo(long position) {
        MediaPlayer mp = player;
        if (mp == null) return;

        long duration = ((PlayerState) stateFlow.getValue()).duration;
        long maxPos = duration < 0 ? 0L : duration;
        // With duration 60000, a request of -500 becomes 0 and 75000 becomes 60000. A zero
        // duration pins every seek to 0.
        long pos = RangesKt.coerceIn(position, 0L, maxPos);
        Object result;
        try {
            mp.seekTo((int) pos);
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        // If seeking throws, the state is left as it was.
        if (result instanceof kotlin.Result.Failure) {
            return;
        }
        Unit ok = (Unit) result;
        PlayerState p = (PlayerState) stateFlow.getValue();
        // Publishes the clamped position, not the requested one, so the state matches where the
        // player was sent.
        stateFlow.setValue(PlayerState.copy$default(p, null, pos, 0L, false, 0.0f, null, 119));
    }

    public final void toggleSpeed(NoteAttachmentEntity attachment) {
        // Loads the attachment first when the state names another one or none; a failed load
        // returns before the speed changes.
        if (((PlayerState) stateFlow.getValue()).attachmentId == null || ((PlayerState) stateFlow.getValue()).attachmentId.longValue() != attachment.id) {
            if (!loadFile(attachment)) {
                return;
            }
        }

        // 1.0 becomes 2.0 and 2.0 becomes 1.0. Any value of 1.5 or more goes to 1.0, and anything
        // lower goes to 2.0.
        speed = speed >= 1.5f ? 1.0f : 2.0f;
        MediaPlayer mp = player;
        if (mp == null) return;

        Object result;
        try {
            // Captured before the params change, so the published playing flag reflects the player
            // before the change.
            boolean isPlaying = mp.isPlaying();
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(1.0f));
            // Setting playback params starts playback, so keep a paused player paused
            if (!isPlaying) {
                mp.pause();
            }
            PlayerState p = (PlayerState) stateFlow.getValue();
            stateFlow.setValue(PlayerState.copy$default(p, null, 0L, 0L, isPlaying, speed, null, 31));
            result = true;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        if (t5.j_2.a(result) != null) {
            PlayerState p2 = (PlayerState) stateFlow.getValue();
            // On failure the state shows not playing with an error, but the new speed stays in the
            // field and is applied on the next play.
            stateFlow.setValue(PlayerState.copy$default(p2, null, 0L, 0L, false, 0.0f, "تغییر سرعت پخش ممکن نشد.", 127));
            result = false;
        }
        boolean ok = ((Boolean) result).booleanValue();
    }
}
