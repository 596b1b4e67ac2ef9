/*
 * Records a voice note under Robolectric, saves it as an attachment row for note 5 and reads the
 * row back. It then starts a second recording and checks that clearing the note draft stops it,
 * deletes only its file and resets five draft state values. Suspend calls on the recorder and the
 * DAO are driven from Java with runBlocking. Recording length comes from the main looper's fake
 * clock.
 */
package app.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.NoteAttachmentEntity;
import app.data.BookmarkDao;
import app.data.BookmarkDatabase_Impl;
import app.install.ReaderScreenHelpers;

@RunWith(RobolectricTestRunner.class)
public class VoiceNoteRecorderTest {
    @Test
    public void recordedNoteBecomesAnAttachmentRowWithItsFile() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BookmarkDao dao = new BookmarkDatabase_Impl(activity).bookmarkDao();
        VoiceNoteRecorder recorder = new VoiceNoteRecorder(activity);

        File file = recorder.start();
        assertTrue(recorder.isRecording());
        assertEquals(new File(activity.getFilesDir(), "voice_notes").getCanonicalPath(), file.getParentFile().getCanonicalPath());
        // Only the looper's fake clock moves here, so stop returning 4200 ties the recorder's
        // timing to that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        Long duration = recorder.stop();
        assertFalse(recorder.isRecording());
        assertEquals(4200L, (long) duration);

        // save is a suspend function: Java passes runBlocking's continuation as its last argument,
        // and the result is the new row's id.
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> recorder.save(dao, 5L, "book", file.getAbsolutePath(), duration, (kotlin.coroutines.Continuation) c));
        List<?> rows = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.getNoteAttachments(5L, (kotlin.coroutines.Continuation) c));
        // One row proves that save inserted once and that the query filtered to note 5.
        assertEquals(1, rows.size());
        NoteAttachmentEntity row = (NoteAttachmentEntity) rows.get(0);
        assertEquals(id, row.id);
        assertEquals("audio", row.type);
        assertEquals(file.getAbsolutePath(), row.localPath);
        assertEquals(file.getName(), row.displayName);
        assertEquals(4200L, (long) row.durationMs);
        assertTrue(new File(row.localPath).isFile());

        // A new text selection resets the draft (ReaderScreenHelpers.clearNoteDraft): a running recording is dropped with its file.
        File dropped = recorder.start();
        // Every value starts non-empty or non-null, so each reset checked below is observable.
        n0.y0_2 text = n0.States.mutableStateOf("نوشته");
        n0.y0_2 recording = n0.States.mutableStateOf(true);
        n0.y0_2 path = n0.States.mutableStateOf(dropped.getAbsolutePath());
        n0.y0_2 length = n0.States.mutableStateOf(1000L);
        n0.y0_2 error = n0.States.mutableStateOf("خطا");
        ReaderScreenHelpers.clearNoteDraft(recorder, text, recording, path, length, error);
        assertFalse(recorder.isRecording());
        assertFalse(dropped.exists());
        assertEquals("", text.getValue());
        assertEquals(false, recording.getValue());
        assertNull(path.getValue());
        assertNull(length.getValue());
        assertNull(error.getValue());
        // The file saved earlier survives, so clearing deletes only the running recording's file.
        assertTrue(file.isFile());
    }
}
