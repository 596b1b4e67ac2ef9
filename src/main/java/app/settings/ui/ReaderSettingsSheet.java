/*
 * Lays out the settings sections in one lazy column, each item a SettingsContent built over the
 * same state and callback.
 */
package app.settings.ui;

import androidx.compose.foundation.lazy.LazyDslKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reader settings screen: a list of the SettingsContent sections (theme, font, text size, line
 * spacing, page movement, Word pages layout, display), all over one state and one callback.
 */
public final class ReaderSettingsSheet {
    /**
     * Section numbers handed to SettingsContent; the screen shows them in this order.
     */
    private static final int[] SECTIONS = {1, 3, 4, 5, 7, 9, 11};

    private ReaderSettingsSheet() {
    }

    public static void ReaderSettingsSheet(n0.y0_2 state, Function1 onSettingsChange, n0.p_2 composer, int changed) {
        LazyDslKt.LazyColumn(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), 16), v.h_2.g(12), scope -> {
            // Each section becomes one lazy item, and the first argument differs per section
            // because the section number is added to it.
            for (int section : SECTIONS) {
                ((w.g_2) scope).item(v0.f_2.b(-1153745216 + section, new SettingsContent(state, onSettingsChange, section), composer));
            }
            return Unit.INSTANCE;
        }, composer, changed);
    }
}
