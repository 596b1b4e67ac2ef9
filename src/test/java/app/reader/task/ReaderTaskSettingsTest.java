/*
 * Saves reader settings through PreferencesRepository, reads them back from its flow, and runs
 * ReaderTask with kind 3 on a WebView held in state, then checks the script it evaluates. The
 * value helper pulls single fields out of that script with a regex. Finally,
 * ReaderWebViewClient.onPageFinished must evaluate exactly the same script, so the settings also
 * reach a page that loads later.
 */
package app.reader.task;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.content.AlignMode;
import app.content.FontFamily;
import app.content.HeaderMode;
import app.content.LayoutMode;
import app.content.PageTurnDirection;
import app.content.PaginationVersion;
import app.content.ReaderSettings;
import app.content.ThemeName;
import app.data.PreferencesRepository;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ReaderTaskSettingsTest {

    private static String value(String script, String key) {
        // Captures, after "key":, an optional quote and then everything up to a comma, quote or
        // closing brace. So "themeMode":"Light" yields Light and "fontScale":0.7, yields 0.7; the
        // result is null when the key is absent.
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^,\"}]*)").matcher(script);
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void savedSettingsReachThePageScript() throws Exception {
        PreferencesRepository repository = new PreferencesRepository(RuntimeEnvironment.getApplication());
        ReaderSettings saved = new ReaderSettings(0.5f, 3.0f, FontFamily.BNazanin, ThemeName.Light, false, true, true, AlignMode.Vertical, PageTurnDirection.NextFromLeft, LayoutMode.Separate, HeaderMode.CombinedHeader, PaginationVersion.V2);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.saveSettings(saved, cont));
        ReaderSettings settings = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(repository.getSettings(), cont));

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        MutableState state = SnapshotStateKt.mutableStateOf(webView, SnapshotStateKt.structuralEqualityPolicy());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReaderTask(settings, state, null, 3));

        String script = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        // The script carries 0.7 and 2.4 for the saved 0.5 and 3.0, so the stored values are not
        // passed through unchanged.
        assertEquals(0.7f, Float.parseFloat(value(script, "fontScale")), 0f);
        assertEquals(2.4f, Float.parseFloat(value(script, "lineHeight")), 0f);
        assertEquals("BNazanin", value(script, "fontFamily"));
        assertEquals("Light", value(script, "themeMode"));
        assertEquals("false", value(script, "showPageNumbers"));
        assertEquals("true", value(script, "fullScreen"));
        assertEquals("V2", value(script, "paginationEngine"));

        // Blanking the last script first proves that the next value comes from onPageFinished, not
        // from ReaderTask.
        webView.evaluateJavascript("", null);
        new app.reader.ReaderWebViewClient(null, settings).onPageFinished(webView, "about:blank");
        assertEquals(script, Shadows.shadowOf(webView).getLastEvaluatedJavascript());
    }
}
