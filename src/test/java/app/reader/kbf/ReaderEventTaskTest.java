/*
 * Runs ReaderEventTask coroutines directly with runBlocking against a Room database, then reads
 * the DAO back to check what bookmark and annotation events store. Each task also shows a toast,
 * which is checked through ShadowToast. The bookmark test walks through add, toggle and the
 * removal actions. The annotation test checks the stored fields, the script objects built for the
 * page, and note attachments linked to an annotation id.
 */
package app.reader.kbf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.content.Annotation;
import app.content.BookConfig;
import app.content.Bookmark;
import app.content.NoteAttachmentEntity;
import app.content.PageBlockMapper;
import app.data.BookmarkDao;
import app.data.BookmarkDatabase_Impl;
import app.reader.AnnotationChanged;
import app.reader.BookmarkChanged;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderEventTaskTest {
    /**
     * Lets a lambda receive the continuation already typed, so DAO suspend calls read as
     * one-liners through await.
     */
    private interface Call {
        Object call(Continuation c);
    }

    private ComponentActivity activity;
    private BookmarkDao dao;
    /**
     * The reader state given to every task; it stays null throughout.
     */
    private final MutableState state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        dao = new BookmarkDatabase_Impl(activity).bookmarkDao();
    }

    private static Object run(Function2 task) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Object await(Call call) {
        return run((scope, c) -> call.call((Continuation) c));
    }

    // As KbfEventHandler launches it for a BookmarkChanged event with its lower-cased action.
    private void bookmarkEvent(String action, int page, String title, String locator, Boolean bookmarked) {
        // The action goes both into the event and into the task's own argument.
        run(new ReaderEventTask(new BookmarkChanged(action, page, title, locator, bookmarked, "{}"), action, dao, page, activity, state, null));
    }

    @Test
    public void bookmarkEventsSaveAndRemoveBookmarks() {
        bookmarkEvent("add", 7, "Intro", "{\"page\":7}", true);
        assertEquals("نشانک ذخیره شد.", ShadowToast.getTextOfLatestToast());
        // A toggle with no title and no bookmarked flag saves a bookmark whose title is built from
        // its page, here ending in 9.
        bookmarkEvent("toggle", 9, null, "{\"page\":9}", null);
        List<Bookmark> saved = (List<Bookmark>) await(c -> dao.getBookmarks(c));
        assertEquals(2, saved.size());
        assertEquals(7, saved.get(0).page);
        assertEquals("Intro", saved.get(0).title);
        assertEquals("{\"page\":7}", saved.get(0).locatorJson);
        assertEquals("صفحه 9", saved.get(1).title);
        assertEquals(true, await(c -> dao.isBookmarked(7, c)));

        // The same toggle with bookmarked set to false removes the bookmark and shows a different
        // toast.
        bookmarkEvent("toggle", 9, null, null, false);
        assertEquals("نشانک حذف شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(false, await(c -> dao.isBookmarked(9, c)));
        // Each of these actions removes a freshly added bookmark, and the action name labels any
        // failure.
        for (String action : new String[]{"remove", "delete", "clear"}) {
            bookmarkEvent("add", 7, "Intro", "{}", true);
            bookmarkEvent(action, 7, "Intro", "{}", true);
            assertEquals(action, false, await(c -> dao.isBookmarked(7, c)));
        }
        assertTrue(((List<?>) await(c -> dao.getBookmarks(c))).isEmpty());
    }

    @Test
    public void annotationEventsSaveHighlightsForTheListAndThePage() {
        BookConfig config = new BookConfig("book-1", "App", "Title", "Author", 1, 1, 20, 5, null, null, null, null, 0, null);
        // The colour name "yellow" is stored as "#F2C67D", while a hex colour is kept as given.
        run(new ReaderEventTask(dao, 3, new AnnotationChanged("add", 3, "A quoted line", "my note", "yellow", "{\"page\":3}", "{}"), config, activity, state, null));
        assertEquals("یادداشت/هایلایت ذخیره شد.", ShadowToast.getTextOfLatestToast());
        run(new ReaderEventTask(dao, 4, new AnnotationChanged("add", 4, "x", null, "#112233", "{\"page\":4}", "{}"), config, activity, state, null));

        List<Annotation> saved = (List<Annotation>) await(c -> dao.getAnnotations("book-1", c));
        assertEquals(2, saved.size());
        Annotation first = saved.get(0);
        assertTrue(first.id > 0);
        assertEquals(3, first.page);
        assertEquals("صفحه 3", first.title);
        assertEquals("A quoted line", first.quote);
        assertEquals("my note", first.note);
        assertEquals("#F2C67D", first.color);
        assertEquals("{\"page\":3}", first.locatorJson);
        // A null note is stored as an empty string.
        assertEquals("", saved.get(1).note);
        assertEquals("#112233", saved.get(1).color);
        // Annotations are read per book, so another book id sees none.
        assertTrue(((List<?>) await(c -> dao.getAnnotations("book-2", c))).isEmpty());

        // The highlights sent to the page: quotes of two characters or more, one object each.
        PageBlockMapper kept = new PageBlockMapper(11);
        PageBlockMapper script = new PageBlockMapper(12);
        // The single-character quote "x" is dropped. The kept quote becomes an object literal with
        // unquoted keys, and its unset fields are written as null.
        List<Object> highlights = saved.stream().filter(a -> (Boolean) kept.invoke(a)).map(script::invoke).collect(Collectors.toList());
        assertEquals(List.of("{id:" + first.id + ",quote:\"A quoted line\",normalizedQuote:null,color:\"#F2C67D\",page:3,blockId:null,"
                + "anchor:null,contextBefore:null,contextAfter:null,startOffset:null,endOffset:null}"), highlights);

        // Inserting with id 0 returns the generated id, which the read-back entity must carry.
        // Attachments are listed by annotation id, so the next id has none.
        long attachmentId = (Long) await(c -> dao.addNoteAttachment(new NoteAttachmentEntity(0, first.id, "book-1", "audio", "/notes/a.m4a", "a.m4a", null, 12L, null, 5L), c));
        assertEquals(List.of(new NoteAttachmentEntity(attachmentId, first.id, "book-1", "audio", "/notes/a.m4a", "a.m4a", null, 12L, null, 5L)),
                await(c -> dao.getNoteAttachments(first.id, c)));
        assertTrue(((List<?>) await(c -> dao.getNoteAttachments(first.id + 1, c))).isEmpty());
    }
}
