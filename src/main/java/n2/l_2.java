package n2;

import androidx.compose.runtime.MutableState;

import app.ui.notes.VoiceNoteRecorder;

/**
 * Static app helpers that R8 merged into one class.
 */
public final class l_2 {
    private l_2() {
    }

    /** Resets the note draft: a running recording is dropped and every draft state is emptied. */
    public static void c(VoiceNoteRecorder recorder, MutableState noteText, MutableState noteRecording, MutableState noteAudioPath, MutableState noteDuration, MutableState noteError) {
        recorder.cancel();
        noteText.setValue("");
        noteRecording.setValue(Boolean.FALSE);
        noteAudioPath.setValue(null);
        noteDuration.setValue(null);
        noteError.setValue(null);
    }
}
