package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app started from its activity, used through its views and through the bridge as the reader page would. */
@RunWith(RobolectricTestRunner.class)
public class BookAppTest {
    HostActivity activity;
    WebView view;
    ReaderBridge bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<View> all = views();
        view = (WebView) all.stream().filter(v -> v instanceof WebView).findFirst().get();
        bridge = (ReaderBridge) ((Map<String, Object>) ReflectionHelpers.getField(shadowOf(view), "javascriptInterfaces")).values().iterator().next();
        send("{\"type\":\"bookOpened\"}");
        // The saved settings reach the page first (ReaderTask kind 3).
        await(() -> script() != null && script().contains("android.settings"));
    }

    void send(String json) {
        bridge.onReaderEvent(json);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) {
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
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    List<View> views() {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    static void collect(View view, List<View> out) {
        out.add(view);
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
        return (SeekBar) views().stream().filter(v -> v instanceof SeekBar).toArray()[index];
    }

    void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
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
        await(() -> script() != null && script().contains("pageNumber:2"));
        assertFalse(shows("Chapter Two: Numbers"));
        // The page reports where it is; next, then the slider, move on from there.
        send("{\"type\":\"pageChanged\",\"page\":2,\"pageCount\":3,\"source\":\"tap\",\"locator\":{\"href\":\"p2\"}}");
        assertTrue(shows("2 / 3"));
        click("بعدی");
        await(() -> script().contains("pageNumber:3"));
        send("{\"type\":\"pageChanged\",\"page\":3,\"pageCount\":3,\"source\":\"tap\",\"locator\":{\"href\":\"p3\"}}");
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
        send("{\"type\":\"searchResultsReady\",\"query\":\"quiet room\",\"results\":[{\"page\":1,\"blockId\":\"page_1_block_1\",\"snippet\":\"finds a quiet room\"}]}");
        click("finds a quiet room");
        await(() -> script().contains("page_1_block_1") && script().contains("pageNumber:1"));
        assertFalse(shows("finds a quiet room"));

        send("{\"type\":\"bookmarkChanged\",\"action\":\"add\",\"page\":2,\"title\":\"Numbers\",\"isBookmarked\":true}");
        click("نشانک‌ها");
        await(() -> shows("Numbers"));
        assertTrue(shows("نشانک"));
    }

    ReaderSettings saved() throws InterruptedException {
        return (ReaderSettings) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(new app.data.PreferencesRepository(activity).getSettings(), cont));
    }

    @Test
    public void settingsFootnoteAndALockedPageThatStaysLocked() throws Exception {
        click("تنظیمات");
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
}
