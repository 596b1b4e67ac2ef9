/*
 * Checks the saved-items list from two sides: pure filtering through StateUpdateLambda and
 * PageBlockMapper, and a composed list backed by a real Room database. shown applies the type
 * filter and then the colour group to annotations and bookmarks. keys turns that result into
 * strings such as "annotation:1" so expectations stay short. The UI test stores items through
 * ReaderEventTask and composes a colour row and a saved-items column bound to colorState. It then
 * finds, clicks and counts TextViews in the activity's view tree.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.Annotation;
import app.content.BookConfig;
import app.content.Bookmark;
import app.content.PageBlockMapper;
import app.data.BookmarkDao;
import app.data.BookmarkDatabase_Impl;
import app.reader.kbf.ReaderEventTask;
import app.settings.ui.IndexedEntry;
import app.settings.ui.SavedItem;

@RunWith(RobolectricTestRunner.class)
public class SavedItemsListTest {
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

    private static Annotation annotation(long id, String type, String color) {
        // Every test annotation sits on page 3 of book-1, with a quote of "quote " followed by its
        // id; only the type and colour vary between calls.
        return new Annotation(id, 3, "صفحه 3", "quote " + id, "", color, type, null, "book-1", null, null, null, null, null, null, null, null, 0L);
    }

    /** The saved items that pass the filter and colour group. */
    private static List<Object> shown(List<Annotation> annotations, List<Bookmark> bookmarks, IndexedEntry filter, String color, int[] kinds) {
        // Each call wraps the filter and colour in fresh state. kinds[0] and kinds[1] choose the
        // annotation predicates and kinds[2] and kinds[3] the bookmark ones, and annotations
        // always come before bookmarks in the result.
        n0.y0_2 filterState = n0.States.mutableStateOf(filter);
        n0.y0_2 colorState = n0.States.mutableStateOf(color);
        Stream<Object> notes = annotations.stream().filter(a -> (Boolean) new StateUpdateLambda(filterState, kinds[0]).invoke(a))
                .filter(a -> (Boolean) new StateUpdateLambda(colorState, kinds[1]).invoke(a)).map(new PageBlockMapper(15)::invoke);
        Stream<Object> pages = bookmarks.stream().filter(b -> (Boolean) new StateUpdateLambda(filterState, kinds[2]).invoke(b))
                .filter(b -> (Boolean) new StateUpdateLambda(colorState, kinds[3]).invoke(b)).map(new PageBlockMapper(16)::invoke);
        return Stream.concat(notes, pages).collect(Collectors.toList());
    }

    private static List<Object> keys(List<Annotation> annotations, List<Bookmark> bookmarks, IndexedEntry filter, String color, int[] kinds) {
        // PageBlockMapper(20) gives each shown item a string key, for example "annotation:2" for
        // the note and "bookmark:7" for the bookmark.
        return shown(annotations, bookmarks, filter, color, kinds).stream().map(new PageBlockMapper(20)::invoke).collect(Collectors.toList());
    }

    @Test
    public void eachFilterShowsItsSavedItems() {
        List<Annotation> annotations = List.of(annotation(1, "highlight", "#F2C67D"), annotation(2, "note", "#112233"));
        List<Bookmark> bookmarks = List.of(new Bookmark(7, "Intro", "", null, 0L));
        // Both predicate sets must give identical results for every filter.
        for (int[] kinds : new int[][]{{5, 7, 8, 9}, {6, 10, 11, 12}}) {
            assertEquals(List.of("annotation:1", "annotation:2", "bookmark:7"), keys(annotations, bookmarks, IndexedEntry.All, null, kinds));
            assertEquals(List.of("annotation:2"), keys(annotations, bookmarks, IndexedEntry.Notes, null, kinds));
            assertEquals(List.of("annotation:1"), keys(annotations, bookmarks, IndexedEntry.Highlights, null, kinds));
            assertEquals(List.of("bookmark:7"), keys(annotations, bookmarks, IndexedEntry.Bookmarks, null, kinds));
            // A colour group keeps that colour's annotations and hides the bookmarks.
            assertEquals(List.of("annotation:2"), keys(annotations, bookmarks, IndexedEntry.All, "#112233", kinds));
        }
    }

    private static Object run(Function2 task) {
        try {
            // Blocks the test thread until the coroutine finishes; an interruption becomes a test
            // failure.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listShowsStoredBookmarksAndHighlightsByColour() {
        BookmarkDao dao = new BookmarkDatabase_Impl(activity).bookmarkDao();
        // Passed to each task as the reader state; it starts out empty.
        androidx.compose.runtime.MutableState readerState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        BookConfig config = new BookConfig("book-1", "App", "Title", "Author", 1, 1, 20, 5, null, null, null, null, 0, null);
        // Items are stored the way reader events store them, and the list then reads them back
        // from the DAO rather than using hand-built objects.
        run(new ReaderEventTask(new BookmarkChanged("add", 7, "Intro", "{}", true, "{}"), "add", dao, 7, activity, readerState, null));
        run(new ReaderEventTask(dao, 3, new AnnotationChanged("add", 3, "A quoted line", "my note", "yellow", "{}", "{}"), config, activity, readerState, null));
        run(new ReaderEventTask(dao, 4, new AnnotationChanged("add", 4, "Blue line", null, "#112233", "{}", "{}"), config, activity, readerState, null));
        List<Annotation> annotations = (List<Annotation>) run((s, c) -> dao.getAnnotations("book-1", (Continuation) c));
        List<Bookmark> bookmarks = (List<Bookmark>) run((s, c) -> dao.getBookmarks((Continuation) c));

        n0.y0_2 colorState = n0.States.mutableStateOf(null);
        List<Object> clicked = new ArrayList<>();
        // colorState is read inside the composition, so setting it from a chip click recomposes
        // the column with the new colour filter.
        ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
            List<Object> saved = shown(annotations, bookmarks, IndexedEntry.All, (String) colorState.getValue(), new int[]{5, 7, 8, 9});
            ColumnKt.Column(null, null, (Function3<Object, Object, Object, Object>) (column, c, ch) -> {
                LazyDslKt.LazyRow(null, null, new ActionLambda(List.of("#F2C67D", "#112233"), (String) colorState.getValue(), new StateUpdateLambda(colorState, 15)), (n0.p_2) c, 0);
                // Clicking an item passes it to clicked.add, and the header callback records
                // "header".
                LazyDslKt.LazyColumn(null, null, new ActionLambda(saved, (Function0) () -> clicked.add("header"), (Function1) clicked::add, 2), (n0.p_2) c, 0);
                return Unit.INSTANCE;
            }, (n0.p_2) composer, 0);
            return kotlin.Unit.INSTANCE;
        });

        // find asserts that each text occurs exactly once, so this checks both that it is present
        // and that it is not duplicated.
        for (String text : new String[]{"Intro", "نشانک", "A quoted line", "my note", "صفحه 3", "Blue line", "صفحه 4"}) {
            find(text);
        }
        // Selection is set on the chip's container, the parent of its TextView; with no colour
        // chosen, that first chip is selected.
        assertTrue(((View) find("همه").getParent()).isSelected());
        // The item click records the annotation as mapped by PageBlockMapper(15), the same object
        // shown produced; the second label then triggers the header callback.
        click("A quoted line");
        click("بستن");
        assertEquals(List.of(new PageBlockMapper(15).invoke(annotations.get(0)), "header"), clicked);

        // Choosing a colour chip stores that colour, moves the selection, and hides the bookmark
        // and the other highlight.
        click("#112233");
        assertEquals("#112233", colorState.getValue());
        assertTrue(((View) find("#112233").getParent()).isSelected());
        assertFalse(((View) find("همه").getParent()).isSelected());
        find("Blue line");
        assertEquals(0, count("Intro") + count("A quoted line"));
        // Choosing the first chip clears the colour back to null, and the bookmark reappears.
        click("همه");
        assertEquals(null, colorState.getValue());
        assertEquals(1, count("Intro"));
    }

    private void click(String text) {
        View view = find(text);
        // The matched TextView may not be clickable itself, so the walk climbs to the nearest
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling lets the resulting recomposition and layout finish before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView find(String text) {
        List<TextView> found = texts(text);
        // The text serves as the failure message, naming which label was missing or repeated.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private int count(String text) {
        return texts(text).size();
    }

    private List<TextView> texts(String text) {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, out);
        return out;
    }

    private static void collect(View view, String text, List<TextView> out) {
        // A depth-first walk over the whole decor view; only exact text matches count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }
}
