/*
 * Renders one option chip for a lazy list index, reading its label from items and marking it
 * selected when it equals the selected string.
 */
package app.settings.ui;

import app.settings.components.SettingsComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * One chip of a chip row (a LazyItemScope.(index) composable): items[index] as its label, selected when
 * it equals selected; clicking it calls onSelect with the entry.
 */
public final class RowItemContent implements Function4<Object, Object, Object, Object, Object> {
    public final java.util.List items;
    public final String selected;
    public final Function1 onSelect;
    public final int caseIndex;

    public RowItemContent(java.util.List items, String selected, Function1 onSelect, int caseIndex) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        // The receiver scope must be non-null, or this throws before anything is drawn.
        Intrinsics.checkNotNullParameter((w.c_2) scope, "$this$items");
        // index must be within items and every item must be a String, or this throws.
        String entry = (String) items.get((Integer) index);
        // The equality check is null-safe; clicking passes the entry text, e.g. the chip for B in
        // [A, B] calls onSelect with B.
        SettingsComponents.SettingsOptionChip(entry, Intrinsics.areEqual(entry, selected), () -> onSelect.invoke(entry), (n0.p_2) composerArg, 0);
        return Unit.INSTANCE;
    }
}
