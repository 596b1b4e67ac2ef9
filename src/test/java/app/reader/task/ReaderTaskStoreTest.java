/*
 * Creates stored package files for two versions of book-1, an unrelated file beside them and a
 * file for book-2. It then runs ReaderTask with kind 8 for book-1 and checks that only book-1's
 * package files are gone.
 */
package app.reader.task;

import static org.junit.Assert.assertArrayEquals;

import app.content.BookConfig;
import app.reader.BookStore;

import java.io.File;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTaskStoreTest {

    @Test
    public void kind8DeletesEveryStoredFullPackageOfTheBook() throws Exception {
        BookStore store = new BookStore(RuntimeEnvironment.getApplication());
        File v1 = store.bookFile(1, 1, "book-1"), v3 = store.bookFile(3, 2, "book-1");
        File notes = new File(v1.getParentFile(), "notes.txt"), other = store.bookFile(1, 1, "book-2");
        // Empty files are enough, since only names and locations matter.
        for (File f : new File[] {v1, v3, notes, other}) f.createNewFile();
        BookConfig config = new BookConfig("book-1", "App", "Title", "Author", 1, 1, 20, 5, null, null, null, null, 0, null);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReaderTask(store, config, null, 8));

        // Only notes.txt remains in book-1's directory, so deletion targets package files rather
        // than everything in the folder; book-2's file, in its own directory, is untouched.
        String[] left = v1.getParentFile().list();
        Arrays.sort(left);
        assertArrayEquals(new String[] {"notes.txt"}, left);
        assertArrayEquals(new String[] {other.getName()}, other.getParentFile().list());
    }
}
