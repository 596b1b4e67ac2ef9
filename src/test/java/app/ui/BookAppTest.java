/*
 * Runs HostActivity end to end. Each test finds its WebView and the ReaderBridge registered on it
 * as a JavaScript interface, then plays the reader page's side by passing JSON events to
 * bridge.onReaderEvent. PageScripts records every script the app evaluates in the page. The
 * assertions read those scripts, the visible views, the preferences DataStore, the bookmarks.db
 * file and a LocalServices feedback server. Some results appear only after work off the main
 * thread, so await polls while idling the looper. Before each test, setup sends bookOpened and
 * waits until the settings and highlights have reached the page.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.content.ReaderSettings;
import app.host.HostActivity;
import app.reader.ReaderAssets;
import app.reader.ReaderBridge;
import billing.StoreBilling;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import services.LocalServices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The app started from its activity, used through its views and through the bridge as the reader page would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookAppTest.PageScripts.class)
public class BookAppTest {
    /**
     * Gives the feedback test a fresh root folder for its local server.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    ActivityController<HostActivity> controller;
    HostActivity activity;
    WebView view;
    ReaderBridge bridge;

    /** Every script the app evaluates in the page, in order (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        /**
         * Static and shared with the shadow; open() clears it, so sent() only sees scripts from
         * the current activity.
         */
        static final List<String> all = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded first, then passed on, so the shadow still keeps the last
            // script for script().
            all.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void start() {
        open();
        send("{\"type\":\"bookOpened\"}");
        // The saved settings reach the page first (ReaderTask kind 3).
        await(() -> sent("android.settings") && sent("android.highlights"));
    }

    /** Starts the activity (again, after a finished one) and finds its reader page and bridge. */
    void open() {
        // On a restart, the previous activity is taken through pause, stop and destroy before a
        // new one is built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        PageScripts.all.clear();
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        List<View> all = views();
        view = (WebView) all.stream().filter(v -> v instanceof WebView).findFirst().get();
        // The shadow keeps registered interfaces in a private map, read here by reflection. The
        // first value is taken as the bridge.
        bridge = (ReaderBridge) ((Map<String, Object>) ReflectionHelpers.getField(shadowOf(view), "javascriptInterfaces")).values().iterator().next();
    }

    boolean sent(String... parts) {
        // Streaming over a synchronized list is not itself synchronized, so the list is locked for
        // the whole search.
        synchronized (PageScripts.all) {
            // True only when one single script contains every part, not when the parts are spread
            // over several scripts.
            return PageScripts.all.stream().anyMatch(js -> java.util.Arrays.stream(parts).allMatch(js::contains));
        }
    }

    void send(String json) {
        bridge.onReaderEvent(json);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) {
        // At most 300 rounds of idling and a 10 ms sleep, about 3 s of waiting. The final assert
        // turns a timeout into a test failure.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    String script() {
        // Only the most recent script; sent() searches all of them.
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    List<View> views() {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    static void collect(View view, List<View> out) {
        out.add(view);
        // A WebView is a ViewGroup, but its children are not descended into.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    boolean shows(String text) {
        return views().stream().anyMatch(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    boolean showsPart(String part) {
        return views().stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    void click(String text) {
        View found = views().stream().filter(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).findFirst()
                .orElseThrow(() -> new AssertionError("no " + text));
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle();
    }

    SeekBar seekBar(int index) {
        // Picks by position among sliders in preorder, so the index depends on what screens are
        // open.
        return (SeekBar) views().stream().filter(v -> v instanceof SeekBar).toArray()[index];
    }

    void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // Sets the progress and then ends the drag, as a finished user move would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    @Test
    public void theBookOpensAndTheChapterListAndControlsMoveThroughIt() {
        assertEquals(ReaderAssets.READER_URL, view.getUrl());
        assertTrue(shows("Sample Book") && shows("1 / 3"));
        click("فهرست");
        assertTrue(shows("A Short Note"));
        click("Chapter Two: Numbers");
        // Picking a chapter makes the app send a script with that chapter's page number, and the
        // list closes.
        await(() -> script() != null && script().contains("pageNumber:2"));
        assertFalse(shows("Chapter Two: Numbers"));
        // The page reports where it is; next, then the slider, move on from there.
        send("{\"type\":\"pageChanged\",\"page\":2,\"pageCount\":3,\"source\":\"tap\",\"locator\":{\"href\":\"p2\"}}");
        assertTrue(shows("2 / 3"));
        click("بعدی");
        await(() -> script().contains("pageNumber:3"));
        send("{\"type\":\"pageChanged\",\"page\":3,\"pageCount\":3,\"source\":\"tap\",\"locator\":{\"href\":\"p3\"}}");
        // Slider progress 0 stands for the first page, so the app sends page 1.
        slide(seekBar(0), 0);
        await(() -> script().contains("pageNumber:1"));
        // A tap on the page hides the controls and the next one shows them again.
        send("{\"type\":\"readerTapped\"}");
        assertFalse(shows("بعدی"));
        send("{\"type\":\"readerTapped\"}");
        assertTrue(shows("بعدی"));
    }

    @Test
    public void searchFindsAndOpensAHitAndABookmarkShowsInTheSavedList() {
        click("جستجو");
        ((EditText) views().stream().filter(v -> v instanceof EditText).findFirst().get()).setText("quiet room");
        idle();
        click("بگرد");
        await(() -> script() != null && script().contains("android.search") && script().contains("quiet room"));
        // The page answers with one hit. Clicking its snippet sends a script for that block and
        // page, and the results list closes.
        send("{\"type\":\"searchResultsReady\",\"query\":\"quiet room\",\"results\":[{\"page\":1,\"blockId\":\"page_1_block_1\",\"snippet\":\"finds a quiet room\"}]}");
        click("finds a quiet room");
        await(() -> script().contains("page_1_block_1") && script().contains("pageNumber:1"));
        assertFalse(shows("finds a quiet room"));

        // An added bookmark from the page later shows by its title in the saved list.
        send("{\"type\":\"bookmarkChanged\",\"action\":\"add\",\"page\":2,\"title\":\"Numbers\",\"isBookmarked\":true}");
        click("نشانک‌ها");
        await(() -> shows("Numbers"));
        assertTrue(shows("نشانک"));
    }

    ReaderSettings saved() throws InterruptedException {
        // Reads the first value of a new repository's settings flow, so the check sees what was
        // stored rather than what the screen holds.
        return (ReaderSettings) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(new app.data.PreferencesRepository(activity).getSettings(), cont));
    }

    @Test
    public void settingsFootnoteAndALockedPageThatStaysLocked() throws Exception {
        click("تنظیمات");
        // With the sheet open, index 1 is the text-size slider. Its maximum gives scale 1.6, which
        // must be both stored and sent to the page.
        slide(seekBar(1), seekBar(1).getMax());
        await(() -> {
            try {
                return saved().fontScale == 1.6f && script().contains("1.6");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        send("{\"type\":\"footnoteOpened\",\"footnoteId\":\"n1\",\"label\":\"1\",\"text\":\"Footnote body\"}");
        assertTrue(shows("Footnote body"));
        click("بستن پاورقی");
        assertFalse(shows("Footnote body"));

        // A locked page shows its number and a buy prompt. Buying without a purchase shows the
        // not-purchased message and leaves page 4 shown.
        send("{\"type\":\"lockedPageReached\",\"page\":4}");
        await(() -> shows("صفحه 4") && showsPart("نسخهٔ کامل را بخرید"));
        click("خرید نسخهٔ کامل");
        await(() -> shows("نسخهٔ کامل خریداری نشده است."));
        assertFalse(StoreBilling.isPurchased("sample_book_full"));
        assertTrue(shows("صفحه 4"));

        // A rejected licence shows its message and drops the licence cache (LicenseRejectedTask's toast).
        send("{\"type\":\"licenseRejected\",\"message\":\"No licence\"}");
        await(() -> "No licence".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(shows("No licence"));
    }

    @Test
    public void theSavedPositionIsSentOnceTheRestartedPageOpens() throws Exception {
        send("{\"type\":\"pageChanged\",\"page\":3,\"pageCount\":3,\"source\":\"tap\",\"locator\":{\"href\":\"p3\"}}");
        await(() -> {
            try {
                // The saved position is stored as JSON text under the key "progress_sample-book".
                // The test waits until it records page 3.
                String saved = ((androidx.datastore.preferences.core.Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> FlowKt.first(new app.data.PreferencesRepository(activity).getDataStore().getData(), cont))).get(androidx.datastore.preferences.core.PreferencesKeys.stringKey("progress_sample-book"));
                return saved != null && saved.contains("\"page\":3");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        open();
        // Reporting ready alone sends no position. The restored page 3 with its href goes out only
        // after the restarted page's bookOpened and its first pageChanged.
        bridge.onReaderReady();
        idle();
        assertFalse(sent("pageNumber:3"));
        send("{\"type\":\"bookOpened\"}");
        send("{\"type\":\"pageChanged\",\"page\":1,\"pageCount\":3,\"source\":\"stand-in-page\"}");
        await(() -> sent("pageNumber:3", "p3"));
    }

    @Test
    public void savedHighlightsReachThePageWhenItOpens() {
        // The highlight is sent to the page once it is added, and sent again after a restart once
        // bookOpened arrives.
        send("{\"type\":\"annotationChanged\",\"action\":\"add\",\"page\":2,\"quote\":\"counts the coins\",\"color\":\"#88CCFF\"}");
        // A one-letter quote is kept but not drawn (PageBlockMapper kind 11).
        send("{\"type\":\"annotationChanged\",\"action\":\"add\",\"page\":2,\"quote\":\"x\",\"color\":\"#FF0000\"}");
        await(() -> sent("android.highlights", "quote:\"counts the coins\""));
        open();
        send("{\"type\":\"bookOpened\"}");
        await(() -> sent("android.highlights", "quote:\"counts the coins\"", "color:\"#88CCFF\"", "page:2"));
        // The one-letter quote is never part of a highlights script.
        assertFalse(sent("android.highlights", "\"x\""));
    }

    @Test
    public void theUnlockDialogOpensWhenThePageAsksForTheFullBook() {
        send("{\"type\":\"fullAccessRequested\"}");
        assertTrue(shows("این صفحه در نسخهٔ رایگان نیست."));
    }

    @Test
    public void aProblemReportReachesTheFeedbackServiceWithThePageAndChapter() throws Exception {
        File root = dir.newFolder("server");
        new File(root, "books").mkdirs();
        // The server root needs the book file in books/. The system property points the app's
        // feedback URL at this local server.
        Files.write(new File(root, "books/sample-book.kbf").toPath(), new byte[] {1});
        LocalServices server = new LocalServices(root);
        System.setProperty("app.feedback.url", server.base() + LocalServices.FEEDBACK);
        try {
            send("{\"type\":\"pageChanged\",\"page\":2,\"pageCount\":3,\"source\":\"tap\",\"locator\":{\"href\":\"p2\"}}");
            click("گزارش مشکل");
            ((EditText) views().stream().filter(v -> v instanceof EditText).findFirst().get()).setText("خطا");
            click("ارسال");
            // The too-short report is refused with a message and nothing reaches the server.
            await(() -> shows("متن گزارش خیلی کوتاه است."));
            ((EditText) views().stream().filter(v -> v instanceof EditText).findFirst().get()).setText("A word is missing here");
            click("ارسال");
            // The report carries page 2 from the last pageChanged, the chapter title of that page
            // and the book id. The dialog closes once it is sent.
            await(() -> server.reports.size() == 1 && !shows("ارسال"));
            JSONObject report = server.reports.get(0);
            assertEquals(2, report.getInt("page"));
            assertEquals("Chapter Two: Numbers", report.getString("section_title"));
            assertEquals("sample-book", report.getString("book_id"));
        } finally {
            // Cleared and closed in finally so later tests never post to this server.
            System.clearProperty("app.feedback.url");
            server.close();
        }
    }

    // Notes, their attachments and voice-note playback.

    /** Selects the quote on the page, types the note and records a 4 s voice note; returns the recording. */
    File noteWithVoice(String quote, String note) throws InterruptedException {
        // A text selection opens the note editor, and the note text goes into its first text
        // field.
        send("{\"type\":\"textSelection\",\"page\":1,\"quote\":\"" + quote + "\"}");
        ((EditText) views().stream().filter(v -> v instanceof EditText).findFirst().get()).setText(note);
        Thread.sleep(2); // the recording's name holds the time in milliseconds
        click("ضبط صدا");
        // Advances the clock 4 s so the recording has that length before it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click("توقف ضبط");
        // The recording's name is read from the first visible text starting with "voice_" and
        // resolved under files/voice_notes.
        return new File(new File(activity.getFilesDir(), "voice_notes"), views().stream().map(v -> v instanceof TextView ? ((TextView) v).getText().toString() : "")
                .filter(t -> t.startsWith("voice_")).findFirst().get());
    }

    /** The camera writes a photo into the file it is given and answers OK. */
    File photo() throws Exception {
        Thread.sleep(2); // the photo's name holds the time in milliseconds
        click("عکس");
        // The camera is not launched; its intent is captured, and its output URI's last segment
        // names the file under the cache directory.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Files.write(file.toPath(), new byte[32]);
        // The file exists before the OK result arrives, as it would after a real camera wrote it.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        return file;
    }

    List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        // Opens the app's database read-only and returns the first column of each row as a string;
        // try-with-resources closes both cursor and database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("bookmarks.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    @Test
    public void aSavedNoteListsUnderNotesAndAHighlightUnderHighlights() {
        send("{\"type\":\"textSelection\",\"page\":1,\"quote\":\"finds a quiet room\"}");
        ((EditText) views().stream().filter(v -> v instanceof EditText).findFirst().get()).setText("Remember this");
        click("ذخیره");
        send("{\"type\":\"annotationChanged\",\"action\":\"add\",\"page\":2,\"quote\":\"plain mark\"}");
        // Both saves show a toast, so a count of 2 means the note and the highlight are both
        // stored before the list opens.
        await(() -> ShadowToast.shownToastCount() == 2);
        click("نشانک‌ها");
        await(() -> shows("Remember this") && shows("plain mark"));
        // The Notes and Highlights tabs each filter the saved list to their own type.
        click("Notes");
        assertTrue(shows("Remember this") && !shows("plain mark"));
        click("Highlights");
        assertTrue(!shows("Remember this") && shows("plain mark"));
    }

    @Test
    public void savingANoteStoresItsVoiceNoteAndKeptPhotoAndEmptiesTheDraft() throws Exception {
        File voice = noteWithVoice("finds a quiet room", "With attachments");
        File removed = photo();
        File kept = photo();
        // The first delete button in the tree removes the first photo and its file, and the second
        // photo remains.
        click("حذف");
        assertTrue(!removed.exists() && !shows(removed.getName()) && shows(kept.getName()));
        click("ذخیره");
        // Only the voice note and the kept photo become attachment rows of the note, in that order
        // by id.
        await(() -> rows("SELECT id FROM note_attachments").size() == 2);
        String note = rows("SELECT id FROM annotations WHERE type = 'note'").get(0);
        assertEquals(List.of("audio " + voice.getPath(), "image " + kept.getPath()),
                rows("SELECT type || ' ' || localPath FROM note_attachments WHERE annotationId = " + note + " ORDER BY id"));

        // The next note's editor lists no photo; its cancel deletes its own photo.
        send("{\"type\":\"textSelection\",\"page\":2,\"quote\":\"Numbers\"}");
        assertFalse(shows(kept.getName()));
        File cancelled = photo();
        // Cancelling deletes the photo taken in that editor, while the saved note's photo file
        // stays.
        click("انصراف");
        send("{\"type\":\"textSelection\",\"page\":2,\"quote\":\"Numbers\"}");
        assertTrue(kept.isFile() && !cancelled.exists() && !shows(cancelled.getName()));
    }

    @Test
    public void aSavedVoiceNotePlaysPausesSeeksAndChangesSpeedAndAMissingOneShowsTheError() throws Exception {
        File voice = noteWithVoice("finds a quiet room", "Listen");
        click("ذخیره");
        File lost = noteWithVoice("Numbers", "Lost");
        click("ذخیره");
        await(() -> rows("SELECT id FROM note_attachments").size() == 2);
        // Only the first recording gets media info; the second file is deleted, so its playback
        // must fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        assertTrue(lost.delete());
        click("نشانک‌ها");
        await(() -> shows(voice.getName()) && shows(lost.getName()));

        click("پخش یادداشت صوتی");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // 1500 ms of playback shows as 0:01, whole seconds, out of a 0:30 total.
        assertTrue(shows("توقف") && shows("0:01 / 0:30"));
        click("توقف");
        assertTrue(shows("پخش") && shows("0:01 / 0:30"));
        // The player's slider is the last one in tree order, after the page slider.
        SeekBar bar = seekBar((int) views().stream().filter(v -> v instanceof SeekBar).count() - 1);
        slide(bar, bar.getMax() / 2);
        assertTrue(shows("0:15 / 0:30"));
        click("1x");
        assertTrue(shows("2x"));

        // plays[1] is the second note's play button, the one whose file is gone; its parent row
        // takes the click.
        View[] plays = views().stream().filter(v -> v instanceof TextView && "پخش یادداشت صوتی".equals(((TextView) v).getText().toString())).toArray(View[]::new);
        ((View) plays[1].getParent()).performClick();
        idle();
        assertTrue(shows("فایل صوتی پیدا نشد."));
        // Played again, the missing note starts nothing, not the note loaded before it.
        ((View) plays[1].getParent()).performClick();
        idle();
        assertFalse(shows("توقف"));
    }
}
