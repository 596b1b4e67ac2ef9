package app.ui.notes;

import android.media.MediaRecorder;

/**
 * Records a voice note; cancel stops a recording under way and lets it go.
 */
public final class VoiceNoteRecorder {
    private MediaRecorder recorder;

    public void cancel() {
        MediaRecorder current = recorder;
        recorder = null;
        if (current != null) {
            try {
                current.stop();
            } catch (RuntimeException ignored) {
                // A recording stopped before any data was written has nothing to keep.
            }
            current.release();
        }
    }
}
