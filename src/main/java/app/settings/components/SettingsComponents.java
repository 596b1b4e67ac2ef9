/*
 * Composable helpers that build the settings screen from Material3 cards, columns, rows, icons,
 * text, sliders, switches and filter chips. SettingsSectionCard and SettingsSliderRow share
 * titleRow for their header, which differs only in whether a value label follows the title. Each
 * function takes the composer as an argument and passes it into every nested lambda, so it must be
 * called from inside composition.
 */
package app.settings.components;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SwitchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import k0.x5_2;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * The building blocks of the reader settings screen: a titled section card, a slider row, a switch
 * row and a selectable option.
 */
public final class SettingsComponents {
    /**
     * Holds only static functions; the private constructor keeps it from being instantiated.
     */
    private SettingsComponents() {
    }

    /** A card with an icon and a title above its content (a ColumnScope composable). */
    @SuppressWarnings("unchecked")
    public static void SettingsSectionCard(String title, m1.g_2 icon, Object content, n0.p_2 composer, int changed) {
        // One full-width modifier is built here and reused by the card and its inner column.
        z0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
        CardKt.Card(fillMaxWidth, (Function3<Object, Object, Object, Object>) (card, cardComposer, cardChanged) -> {
            ColumnKt.Column(androidx.compose.foundation.layout.b_2.h(fillMaxWidth, 12), v.h_2.g(8), (Function3<Object, Object, Object, Object>) (column, columnComposer, columnChanged) -> {
                // The section card's header has no value label, so titleRow shows only the icon
                // and title.
                titleRow(title, icon, null, (n0.p_2) columnComposer);
                ((Function3<Object, Object, Object, Object>) content).invoke(column, columnComposer, 6);
                return Unit.INSTANCE;
            }, (n0.p_2) cardComposer, 0);
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /** A titled slider over range with the value label beside the title. */
    public static void SettingsSliderRow(String title, m1.g_2 icon, String valueLabel, float value, ClosedFloatingPointRange range, Function1 onValueChange, Function1 onValueChangeFinished, n0.p_2 composer, int changed) {
        z0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
        CardKt.Card(fillMaxWidth, (Function3<Object, Object, Object, Object>) (card, cardComposer, cardChanged) -> {
            ColumnKt.Column(androidx.compose.foundation.layout.b_2.h(fillMaxWidth, 12), v.h_2.g(4), (Function3<Object, Object, Object, Object>) (column, columnComposer, columnChanged) -> {
                // Passing the value label puts it in the same row, after the title.
                titleRow(title, icon, valueLabel, (n0.p_2) columnComposer);
                // The slider's finish has no value; the callback is handed Unit.
                SliderKt.Slider(value, onValueChange, fillMaxWidth, true, range, () -> onValueChangeFinished.invoke(Unit.INSTANCE), (n0.p_2) columnComposer, 0);
                return Unit.INSTANCE;
            }, (n0.p_2) cardComposer, 0);
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /** A title with a switch beside it. */
    public static void SettingsSwitchRow(String title, boolean checked, Function1 onCheckedChange, n0.p_2 composer, int changed) {
        // The row is full width, and the title and the switch are its two children in that order.
        RowKt.Row(androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), 0, 4), v.h_2.g(8), (Function3<Object, Object, Object, Object>) (row, rowComposer, rowChanged) -> {
            x5_2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) rowComposer, 0, 0, 131070);
            // Switch hands the new checked value to onCheckedChange and keeps no state itself, so
            // the caller must write it back for the switch to move.
            SwitchKt.Switch(checked, onCheckedChange, null, (n0.p_2) rowComposer, 0);
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /** One selectable option of an option list. */
    public static void SettingsOptionChip(String label, boolean selected, Function0 onClick, n0.p_2 composer, int changed) {
        // selected drives the chip's look and onClick gets every tap; like the switch, the chip
        // holds no selection of its own.
        ChipKt.FilterChip(selected, onClick, (Function2<Object, Object, Object>) (labelComposer, labelChanged) -> {
            x5_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) labelComposer, 0, 0, 131070);
            return Unit.INSTANCE;
        }, androidx.compose.foundation.layout.b_2.i(z0.l_2.a, 12, 6), composer, 0);
    }

    /**
     * Shared header row: icon, then title, then the value label only when it is not null.
     */
    private static void titleRow(String title, m1.g_2 icon, String valueLabel, n0.p_2 composer) {
        RowKt.Row(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), v.h_2.g(8), (Function3<Object, Object, Object, Object>) (row, rowComposer, rowChanged) -> {
            IconKt.Icon(icon, null, null, 0L, (n0.p_2) rowComposer, 0);
            x5_2.b(title, null, 0L, 0L, m2.u_2.n, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) rowComposer, 0, 0, 131038);
            if (valueLabel != null) {
                x5_2.b(valueLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) rowComposer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }, composer, 0);
    }
}
