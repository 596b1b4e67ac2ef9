/*
 * Exercises KbfEventHandler end to end under Robolectric. open builds a ReaderSession and a
 * handler, creates the reader WebView through WebViewFactory, and pulls the ReaderBridge out of
 * the shadow WebView. Each send copies the session state into readerState, passes a JSON event to
 * onReaderEvent and idles the main looper. The tests then read the session state, the MutableState
 * fields, the navigator's footnote state, the saved preferences and the last script run in the
 * WebView. The preferences repository lives for the whole test, so a second open reads what the
 * first one saved.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import app.content.BookChapter;
import app.content.BookConfig;
import app.content.ReaderProgress;
import app.content.ReaderSettings;
import app.content.ThemeName;
import app.data.BookmarkDatabase_Impl;
import app.data.PreferencesRepository;
import app.data.SearchResult;
import app.reader.BookStore;
import app.reader.Footnote;
import app.reader.ReaderAssets;
import app.reader.ReaderBridge;
import app.reader.ReaderPackageState;
import app.reader.ReadiumNavigatorBridge;
import app.reader.TextSelection;
import app.reader.WebViewFactory;
import app.content.LicenseKeyStore;
import app.source.ContentSource;
import app.ui.notes.VoiceNoteRecorder;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.reader.ReaderEventParser;

@RunWith(RobolectricTestRunner.class)
public class KbfEventHandlerTest {
    ComponentActivity activity;
    final BookConfig config = new BookConfig("book-9", "App", "Title", "Author", 1, 1, 20, 15, null, null, null, null, 0, null);
    /**
     * c2 starts at page 8 with anchor a2 in two.html, which the chapter and page-change checks
     * below rely on.
     */
    final List<BookChapter> chapters = List.of(new BookChapter("c1", "One", 0, "a1", 0, null, 1, "one.html", "a1", null, null, null, null),
            new BookChapter("c2", "Two", 1, "a2", 0, null, 8, "two.html", "a2", null, null, null, null));
    final ReadiumNavigatorBridge navigator = new ReadiumNavigatorBridge();
    /**
     * JUnit creates a new test object for each method, so every test gets fresh states. The sheets
     * and the chapter list start true and the note text starts as draft, so closing and clearing
     * them can be seen.
     */
    final MutableState readerState = state(null), searchPanel = state(false), searchFocus = state(false), unlocked = state(false), unlockDialog = state(false),
            searchSheet = state(true), bookmarksSheet = state(true), contentSource = state(null), chapterList = state(true), noteText = state("draft"),
            noteRecording = state(false), noteAudio = state(null), noteDuration = state(0L), noteError = state(null), selection = state(null),
            settings = state(new ReaderSettings());
    PreferencesRepository preferences;
    ReaderSession session;
    WebView view;
    ReaderBridge bridge;

    static n0.y0_2 state(Object value) {
        return n0.States.mutableStateOf(value);
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        preferences = new PreferencesRepository(activity);
        open();
    }

    /** What the app root does: a session, the event handler with its 35 arguments, and the reader WebView sending to it. */
    void open() {
        // Each open builds a new session on the same preferences, so a second call acts like a
        // restart that reads the saved position back.
        session = new ReaderSession(config, preferences, chapters);
        KbfEventHandler handler = new KbfEventHandler(session, config, navigator, CoroutineScopeKt.MainScope(), () -> Unit.INSTANCE, readerState, searchPanel, searchFocus, 0,
                unlocked, unlockDialog, state(null), searchSheet, bookmarksSheet, contentSource, chapterList, new BookmarkDatabase_Impl(activity).bookmarkDao(), activity,
                new VoiceNoteRecorder(activity), noteText, noteRecording, noteAudio, noteDuration, noteError, selection, settings, preferences, state(false), state(null), state(null),
                state(null), state(false), state(null), state(null), new LicenseKeyStore(activity));
        // The handler itself is the factory's event sink, so events from the bridge reach it
        // directly.
        WebViewFactory factory = new WebViewFactory(config.bookId, ReaderAssets.READER_URL, new Handler(Looper.getMainLooper()), 0L, (page, count) -> Unit.INSTANCE,
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, message -> Unit.INSTANCE, handler, session.ready, state(false), "",
                ReaderAssets.loader(activity, new BookStore(activity), state(new ReaderPackageState(config.bookId, 1, 1, false))), new ReaderSettings(), session.webView);
        view = (WebView) factory.invoke(activity);
        // The bridge is taken from the shadow's registered JavaScript interfaces. The first value
        // is used, so only one interface may be registered.
        bridge = (ReaderBridge) ((Map<String, Object>) ReflectionHelpers.getField(shadowOf(view), "javascriptInterfaces")).values().iterator().next();
        // Events are only sent once the session reports ready.
        await(() -> session.state.getValue().isReady);
    }

    /** The page sends one event; the screen's state mirrors the session's as collectAsState would. */
    void send(String json) {
        readerState.setValue(session.state.getValue());
        bridge.onReaderEvent(json);
        // Idling the main looper runs the work the handler posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, then asserts, so a timeout
        // fails the test instead of passing silently.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    String script() {
        // Only the last evaluated script is kept, so a check sees just the most recent navigation.
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    ReaderSettings savedSettings() {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(preferences.getSettings(), cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    ReaderState now() {
        return session.state.getValue();
    }

    /** Moves the pending target's deadline (slot 27), as time passing would. */
    void deadline(long at) {
        // ~(1 << 27) has every bit set except bit 27, the position where at is passed.
        session.state.setValue(ReaderState.copy(now(), null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null,
                null, null, null, false, null, at, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, ~(1 << 27), 4095));
    }

    @Test
    public void pageChangeIsSavedAndRestoredWithAHeldTarget() throws Exception {
        send("{\"type\":\"pageChanged\",\"page\":9,\"pageCount\":20,\"source\":\"tap\",\"locator\":{\"href\":\"two.html#p\"}}");
        assertEquals(new ReaderProgress(9, 20), now().progress);
        assertEquals(Integer.valueOf(9), now().visiblePage);
        assertEquals("c2", now().currentChapter.id);
        assertTrue(now().locatorJson.contains("two.html#p"));
        await(() -> now().savedProgress != null);
        assertEquals(9, now().savedProgress.page);
        // The percent is (9 - 1) / (20 - 1) = 8/19, about 0.421, for page 9 of 20.
        assertEquals(8f / 19f, now().savedProgress.progressPercent, 1e-6f);

        // The next start reads the position back and holds page 9 as its target.
        open();
        assertEquals(9, now().savedProgress.page);
        assertEquals(Integer.valueOf(9), now().pendingPage);
        assertTrue(now().awaitingRestore);
        send("{\"type\":\"bookOpened\"}");
        send("{\"type\":\"navigationSettled\"}");
        // bookOpened followed by navigationSettled lets the held target go out as a script with
        // page 9 and the saved locator.
        String first = script();
        assertTrue(first, first.contains("pageNumber:9") && first.contains("two.html#p"));

        // A page that misses the target is not taken; past the deadline the target is asked for again.
        deadline(System.currentTimeMillis() + 60_000L);
        send("{\"type\":\"pageChanged\",\"page\":1,\"pageCount\":20,\"source\":\"tap\",\"locator\":{\"href\":\"one.html\"}}");
        assertEquals(1, now().progress.page);
        // The tap to page 1 updates the progress but not the visible page, and no new script is
        // sent while the deadline lies ahead.
        assertNull(now().visiblePage);
        assertEquals(first, script());
        deadline(System.currentTimeMillis() - 1L);
        send("{\"type\":\"pageChanged\",\"page\":1,\"pageCount\":20,\"source\":\"tap\",\"locator\":{\"href\":\"one.html\"}}");
        // With the deadline passed, the same event makes the handler send the page 9 target again.
        assertNotEquals(first, script());
        assertTrue(script().contains("pageNumber:9"));
        assertNull(now().visiblePage);

        // A page that comes from scrolling is always taken and drops the target.
        send("{\"type\":\"pageChanged\",\"page\":2,\"pageCount\":20,\"source\":\"scroll\",\"locator\":{\"href\":\"one.html\"}}");
        assertEquals(new ReaderProgress(2, 20), now().progress);
        assertNull(now().pendingPage);
        assertFalse(now().awaitingRestore);

        // A page asked for while no WebView is attached goes out once one is and the screen sends it again.
        session.webView.setValue(null);
        session.goToPage(5);
        shadowOf(Looper.getMainLooper()).idle();
        session.webView.setValue(view);
        // resendNavigation stands in for the screen pass that runs once the session is ready.
        session.resendNavigation();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("pageNumber:5"));
    }

    @Test
    public void searchPostsTheQueryFillsResultsAndNavigates() {
        send("{\"type\":\"bookOpened\"}");
        String before = script();
        send("{\"type\":\"searchRequested\",\"query\":\"a\"}");
        // A one-letter query is ignored: no query is stored and no script is sent, though the
        // search panel still opens.
        assertEquals("", now().searchQuery);
        assertEquals(before, script());
        assertEquals(true, searchPanel.getValue());

        send("{\"type\":\"searchRequested\",\"query\":\"word\"}");
        assertEquals("word", now().searchQuery);
        assertTrue(script(), script().contains("android.search',query:\"word\""));

        send("{\"type\":\"searchResultsReady\",\"query\":\"word\",\"results\":[{\"page\":3,\"blockId\":\"b3\",\"snippet\":\"a word\"},{\"title\":\"no text\"}]}");
        // The second result has neither page nor snippet and is dropped, leaving one.
        assertEquals(1, now().searchResults.size());
        SearchResult hit = (SearchResult) now().searchResults.get(0);
        assertEquals("b3", hit.anchor);
        assertEquals(Integer.valueOf(3), hit.page);
        assertEquals("a word", hit.snippet);

        send("{\"type\":\"searchResultSelected\",\"page\":3,\"query\":\"word\",\"anchor\":\"b3\"}");
        // Selecting a result stores its query in recent searches and navigates with the anchor,
        // the highlight and the page. It also closes the search sheet and returns to the reader.
        assertEquals(List.of("word"), session.recentSearches.getValue());
        assertTrue(script(), script().contains("var anchor=\"b3\"") && script().contains("highlightText=\"word\"") && script().contains("pageNumber:3"));
        assertEquals(false, searchSheet.getValue());
        assertEquals(ContentSource.Reader, contentSource.getValue());
    }

    @Test
    public void chapterFootnoteSelectionAndSettingsFromThePage() throws Exception {
        send("{\"type\":\"bookOpened\"}");
        send("{\"type\":\"chapterSelected\",\"title\":\"Two\"}");
        // The chapter is found by its title and opened at its start page 8 and anchor a2.
        assertTrue(script(), script().contains("pageNumber:8") && script().contains("var anchor=\"a2\""));
        assertEquals("c2", now().currentChapter.id);
        assertEquals(false, chapterList.getValue());

        send("{\"type\":\"footnoteOpened\",\"footnoteId\":\"n1\",\"label\":\"1\",\"text\":\"Note text\"}");
        // Footnotes live in the navigator's footnoteState, which is set on open and cleared on
        // close.
        assertEquals(new Footnote("n1", "1", "Note text"), navigator.footnoteState.getValue());
        send("{\"type\":\"footnoteClosed\",\"footnoteId\":\"n1\"}");
        assertNull(navigator.footnoteState.getValue());

        String json = "{\"type\":\"textSelected\",\"quote\":\"  two words \",\"normalizedQuote\":\"two words\",\"page\":4,\"sourcePageNumber\":7,\"blockId\":\"b4\",\"anchor\":\"p4\","
                + "\"contextBefore\":\"one\",\"contextAfter\":\"three\",\"startOffset\":2,\"endOffset\":11,\"rect\":{\"x\":1.5,\"y\":2.5},\"locator\":{\"href\":\"two.html\"}}";
        send(json);
        // The expected selection takes every field from the parsed event except the quote, which
        // the handler trims.
        TextSelection sent = (TextSelection) ReaderEventParser.parse(json);
        assertEquals(new TextSelection("two words", sent.normalizedQuote, sent.page, sent.sourcePageNumber, sent.blockId, sent.anchor, sent.contextBefore, sent.contextAfter,
                sent.startOffset, sent.endOffset, sent.rectX, sent.rectY, sent.locatorJson, sent.rawPayload), selection.getValue());
        // A new selection also clears the draft note text.
        assertEquals("", noteText.getValue());
        send("{\"type\":\"textSelected\",\"quote\":\" x \"}");
        // " x " trims to one character, so the earlier selection stays.
        assertEquals("two words", ((TextSelection) selection.getValue()).quote);

        send("{\"type\":\"settingsChanged\",\"settings\":{\"fontScale\":1.2,\"theme\":\"Night\"}}");
        // Settings are saved asynchronously, so the test waits until the stored font scale leaves
        // its default.
        await(() -> savedSettings().fontScale != new ReaderSettings().fontScale);
        ReaderSettings saved = savedSettings();
        ReaderSettings defaults = new ReaderSettings();
        assertEquals(1.2f, saved.fontScale, 1e-6f);
        // Night is stored as Dark, and the fields the event left out keep their defaults.
        assertEquals(ThemeName.Dark, saved.themeMode);
        assertEquals(defaults.fontFamily, saved.fontFamily);
        assertEquals(defaults.lineHeight, saved.lineHeight, 0f);
    }
}
