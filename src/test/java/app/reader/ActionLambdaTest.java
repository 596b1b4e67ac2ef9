/*
 * Exercises photo attachments. ActionLambda takes the file of the pending capture and, depending
 * on the result, either appends a CachedFile to the attachments state or deletes the file.
 * StateUpdateLambda removes an attachment by index and deletes its file. Both share the same two
 * state holders, so each test captures photos in order and reads the list after each step.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.host.HostActivity;
import app.install.CachedFile;

@RunWith(RobolectricTestRunner.class)
public class ActionLambdaTest {
    private HostActivity activity;
    /**
     * Holds the file of the capture in progress, and every result callback must clear it.
     */
    private final n0.y0_2 pending = n0.States.mutableStateOf(null);
    private final n0.y0_2 attachments = n0.States.mutableStateOf(Collections.emptyList());

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Writes a zero-filled file of the given size under note_photos and marks it as the pending
     * capture.
     */
    private File photo(String name, int size) throws Exception {
        File file = new File(activity.getFilesDir(), "note_photos/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        pending.setValue(file);
        return file;
    }

    private void cameraResult(boolean success) {
        // Every result, successful or not, must leave pending empty, so a later result cannot pick
        // up the old file.
        new ActionLambda(activity, pending, attachments, 1).invoke(success);
        assertNull(pending.getValue());
    }

    @Test
    public void photoResultAddsACachedFileAndAFailedOneDeletesTheFile() throws Exception {
        File first = photo("p1.jpg", 120);
        cameraResult(true);
        File second = photo("p2.jpg", 80);
        cameraResult(true);
        List<?> list = (List<?>) attachments.getValue();
        assertEquals(2, list.size());
        // Attachments are appended in capture order, so index 0 is the first photo.
        CachedFile added = (CachedFile) list.get(0);
        assertEquals("image", added.type);
        assertEquals("image/jpeg", added.mimeType);
        assertEquals("p1.jpg", added.name);
        assertEquals(120L, (long) added.length);
        assertSame(first, added.file);
        // The URI is built from the app's FileProvider authority, with the path mapped under the
        // files root.
        assertEquals("content://ir.samplebooks.book.the_little_book_of_valuation.fileprovider/files/note_photos/p1.jpg", added.uri.toString());
        assertSame(second, ((CachedFile) list.get(1)).file);

        // A cancelled capture, and an empty file, are deleted and not attached.
        File cancelled = photo("p3.jpg", 50);
        cameraResult(false);
        File empty = photo("p4.jpg", 0);
        // A zero-byte file is treated as a failed capture even though the result reports success.
        cameraResult(true);
        assertFalse(cancelled.exists());
        assertFalse(empty.exists());
        assertEquals(2, ((List<?>) attachments.getValue()).size());
        // Earlier attachments and their files survive the failed captures.
        assertTrue(first.isFile());
    }

    @Test
    public void removingAnAttachmentDeletesItsFile() throws Exception {
        File first = photo("p1.jpg", 10);
        cameraResult(true);
        File second = photo("p2.jpg", 10);
        cameraResult(true);
        // Removes by index over the same attachments state that the camera results filled.
        StateUpdateLambda remove = new StateUpdateLambda(attachments, 1);
        remove.invoke(0);
        List<?> list = (List<?>) attachments.getValue();
        assertFalse(first.exists());
        assertEquals(1, list.size());
        assertSame(second, ((CachedFile) list.get(0)).file);
        // An index past the list deletes nothing.
        remove.invoke(3);
        // The out-of-range call leaves both the remaining file and the list unchanged.
        assertTrue(second.isFile());
        assertEquals(1, ((List<?>) attachments.getValue()).size());
    }
}
