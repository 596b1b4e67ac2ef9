/*
 * Checks PreferencesRepository under Robolectric by reading the first value of its settings flow
 * through runBlocking. One test saves settings with out-of-range values and reads them back
 * through a second repository on the same DataStore. The other writes raw strings with
 * PreferencesKt.edit and checks how stored names map back to enum values, covering aliases,
 * padding, letter case and a fallback. Both tests show the page turn direction read back as
 * NextFromLeft.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.content.AlignMode;
import app.content.ComponentResolver;
import app.content.FontFamily;
import app.content.HeaderMode;
import app.content.LayoutMode;
import app.content.PageTurnDirection;
import app.content.PaginationVersion;
import app.content.PreferenceKeys;
import app.content.ReaderSettings;
import app.content.ThemeName;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs a suspend body from Java on the calling thread and returns its result.
     */
    static <T> T block(Function2<CoroutineScope, Continuation<? super T>, Object> body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    static ReaderSettings read(PreferencesRepository repository) throws InterruptedException {
        // Only the first value of the settings flow is taken, which is the currently stored state.
        return block((scope, cont) -> FlowKt.first(repository.getSettings(), cont));
    }

    @Test
    public void defaultsThenSavedSettingsComeBackClamped() throws Exception {
        PreferencesRepository repository = new PreferencesRepository(context);
        assertEquals(new ReaderSettings(), read(repository));

        // Slider values past the bounds are clamped; the page direction is always saved as NextFromLeft.
        ReaderSettings saved = new ReaderSettings(2.0f, 1.0f, FontFamily.BNazanin, ThemeName.Dark, false, false, true, AlignMode.Vertical, PageTurnDirection.NextFromRight, LayoutMode.Separate, HeaderMode.CombinedHeader, PaginationVersion.V2);
        block((scope, cont) -> repository.saveSettings(saved, cont));

        PreferencesRepository again = new PreferencesRepository(context);
        // Both repositories must share one DataStore, since DataStore does not allow two active
        // instances on the same file.
        assertSame(repository.getDataStore(), again.getDataStore());
        // The first two values, 2.0 and 1.0, come back as 1.6 and 1.4: the first is capped at 1.6
        // and the second raised to 1.4.
        ReaderSettings expected = new ReaderSettings(1.6f, 1.4f, FontFamily.BNazanin, ThemeName.Dark, false, false, true, AlignMode.Vertical, PageTurnDirection.NextFromLeft, LayoutMode.Separate, HeaderMode.CombinedHeader, PaginationVersion.V2);
        assertEquals(expected, read(again));
    }

    @Test
    public void storedNamesAreParsedWithAliasesAndFallbacks() throws Exception {
        // Raw strings are written straight into the store, bypassing saveSettings, to test how
        // stored names are parsed.
        block((scope, cont) -> PreferencesKt.edit(ComponentResolver.resolve(context), (prefs, c) -> {
            MutablePreferences p = (MutablePreferences) prefs;
            p.set(PreferenceKeys.themeMode, "Night");
            p.set(PreferenceKeys.paginationEngine, " Range-V2 ");
            p.set(PreferenceKeys.fontFamily, "Arial");
            p.set(PreferenceKeys.pageLayoutMode, "separate");
            p.set(PreferenceKeys.pageTurnDirection, "NextFromRight");
            return kotlin.Unit.INSTANCE;
        }, cont));
        ReaderSettings settings = read(new PreferencesRepository(context));
        // Night is read as Dark and the padded Range-V2 as V2. The unknown Arial falls back to
        // Vazirmatn, lower-case separate still matches, and NextFromRight is read as NextFromLeft.
        assertEquals(ThemeName.Dark, settings.themeMode);
        assertEquals(PaginationVersion.V2, settings.paginationEngine);
        assertEquals(FontFamily.Vazirmatn, settings.fontFamily);
        assertEquals(LayoutMode.Separate, settings.pageLayoutMode);
        assertEquals(PageTurnDirection.NextFromLeft, settings.pageTurnDirection);
        // fontScale was never written, so its default of 0.85 comes back.
        assertEquals(0.85f, settings.fontScale, 0f);
    }
}
