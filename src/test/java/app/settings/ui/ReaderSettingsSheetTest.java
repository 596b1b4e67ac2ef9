/*
 * Drives the reader settings sheet through the Android views it renders inside a Robolectric
 * ComponentActivity, and checks both the shared settings state and what the sheet reports. The
 * sheet gets a state holder seeded with the start settings and an onChange callback that appends
 * each reported ReaderSettings to reported. Every click, switch toggle or slider move is followed
 * by idling the main looper, so recomposition and callbacks run before the assertions. The helpers
 * walk the decor view tree in preorder to find exact texts, clickable ancestors, the switch beside
 * a title and one of exactly two sliders. The single test is ordered, and each section's report
 * indexes count the reports from the sections before it.
 */
package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.AlignMode;
import app.content.FontFamily;
import app.content.HeaderMode;
import app.content.LayoutMode;
import app.content.PageTurnDirection;
import app.content.PaginationVersion;
import app.content.ReaderSettings;
import app.content.ThemeName;

@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsSheetTest {
    private ComponentActivity activity;
    /**
     * Each settings value the sheet passes to onChange, in call order. The indexes asserted later
     * (3, 6, 7, 8) count reports from all earlier steps of the test.
     */
    private final List<ReaderSettings> reported = new ArrayList<>();

    @Test
    public void settingsScreenChangesTheSettingsAndReportsFinishedChanges() {
        ReaderSettings start = ReaderSettings.create(0.85f, 1.7f, FontFamily.Vazirmatn, ThemeName.System, true, true, false,
                AlignMode.Vertical, PageTurnDirection.NextFromRight, LayoutMode.Separate, HeaderMode.SeparateHeader, PaginationVersion.V2);
        // The test reads this same holder after each step, so its assertions see what the sheet
        // wrote back into the state.
        n0.y0_2 state = n0.States.mutableStateOf(start);
        // The callback is a Kotlin Function1, so it must return Unit rather than null.
        Function1 onChange = settings -> {
            reported.add((ReaderSettings) settings);
            return kotlin.Unit.INSTANCE;
        };
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
            ReaderSettingsSheet.ReaderSettingsSheet(state, onChange, (n0.p_2) composer, 0);
            return kotlin.Unit.INSTANCE;
        });

        // Option lists: theme, font, page movement, Word pages layout.
        click("تیره");
        click("بی‌نازنین");
        click("افقی");
        click("ادامه صفحات");
        // Four option clicks have run by now. The sheet keeps a full settings value in the state,
        // so fields no list touches stay as in start.
        ReaderSettings s = (ReaderSettings) state.getValue();
        assertSame(ThemeName.Dark, s.themeMode);
        assertSame(FontFamily.BNazanin, s.fontFamily);
        assertSame(AlignMode.Horizontal, s.pageTurnMode);
        assertSame(LayoutMode.Continuous, s.pageLayoutMode);
        // The copies keep what the lists do not set.
        assertSame(HeaderMode.SeparateHeader, s.flowPageNumberMode);
        assertSame(PageTurnDirection.NextFromRight, s.pageTurnDirection);
        assertEquals(0.85f, s.fontScale, 0f);
        // Each option click reports once, so four clicks give four entries. The last entry is the
        // very object now held in the state.
        assertEquals(4, reported.size());
        assertSame(s, reported.get(3));
        // The selected mark sits on the label's parent row, not on the TextView itself, and only
        // one theme row holds it.
        assertTrue(((View) find("تیره").getParent()).isSelected());
        assertFalse(((View) find("سیستم").getParent()).isSelected());

        // The three display switches.
        switchOf("نمایش پیشرفت مطالعه").performClick();
        switchOf("نمایش شماره صفحه").performClick();
        switchOf("حالت تمام‌صفحه").performClick();
        idle();
        s = (ReaderSettings) state.getValue();
        assertFalse(s.showProgress);
        assertFalse(s.showPageNumbers);
        assertTrue(s.fullScreen);
        assertSame(s, reported.get(6));
        assertFalse(switchOf("نمایش پیشرفت مطالعه").isChecked());
        assertTrue(switchOf("حالت تمام‌صفحه").isChecked());

        // Text size: live moves change the state only; the finished move reports it.
        assertNotNull(find("85٪"));
        // Programmatic setProgress only fires onProgressChanged, and those live moves change the
        // state without reporting, so the count stays at 7. Maximum progress gives scale 1.6 and
        // zero gives 0.7.
        seekBar(0).setProgress(seekBar(0).getMax());
        idle();
        assertEquals(1.6f, ((ReaderSettings) state.getValue()).fontScale, 1e-4f);
        assertNotNull(find("160٪"));
        assertEquals(7, reported.size());
        seekBar(0).setProgress(0);
        idle();
        assertEquals(0.7f, ((ReaderSettings) state.getValue()).fontScale, 1e-4f);
        assertNotNull(find("70٪"));
        // The sheet reports only on onStopTrackingTouch, so this adds the eighth report, carrying
        // the last live value, 0.7.
        finish(seekBar(0));
        assertEquals(8, reported.size());
        assertEquals(0.7f, reported.get(7).fontScale, 1e-4f);

        // Line spacing, from 1.4 to 2.4, shown with one decimal.
        assertNotNull(find(String.format("%.1f", 1.7f)));
        // Half of the maximum progress on the 1.4–2.4 range gives 1.4 + 0.5 × 1.0 = 1.9.
        seekBar(1).setProgress(seekBar(1).getMax() / 2);
        idle();
        assertEquals(1.9f, ((ReaderSettings) state.getValue()).lineHeight, 1e-4f);
        assertNotNull(find(String.format("%.1f", 1.9f)));
        finish(seekBar(1));
        // The ninth report carries every earlier change as well, which shows each report is a
        // whole settings value and not just the changed field.
        ReaderSettings last = reported.get(8);
        assertEquals(1.9f, last.lineHeight, 1e-4f);
        assertEquals(0.7f, last.fontScale, 1e-4f);
        assertSame(ThemeName.Dark, last.themeMode);
        assertTrue(last.fullScreen);
    }

    private void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finish(SeekBar bar) {
        // setProgress never calls the tracking callbacks, so the end of a drag is simulated
        // through the listener the slider registered.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    /** Taps the text: the touch lands on its nearest clickable ancestor. */
    private void click(String text) {
        View view = find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling here makes the click's state change recompose before the next lookup.
        idle();
    }

    private Switch switchOf(String title) {
        // The switch is searched for among the title's siblings in its row. If none is there, the
        // test fails with the title in the message.
        ViewGroup row = (ViewGroup) find(title).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Switch) {
                return (Switch) row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch beside " + title);
    }

    private TextView find(String text) {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        for (View view : all) {
            // Switch is itself a TextView, so it is skipped to make a title search return the
            // label and not the switch.
            if (view instanceof TextView && !(view instanceof Switch) && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no text " + text);
    }

    private SeekBar seekBar(int index) {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        List<SeekBar> bars = new ArrayList<>();
        for (View view : all) {
            if (view instanceof SeekBar) {
                bars.add((SeekBar) view);
            }
        }
        // Exactly two sliders are expected. In preorder, index 0 is text size and index 1 is line
        // spacing.
        assertEquals(2, bars.size());
        return bars.get(index);
    }

    private static void collect(View view, List<View> out) {
        // Preorder: a parent comes before its children, so the first match in the list is the
        // first one in tree order.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
