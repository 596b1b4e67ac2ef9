/*
 * Draws one SettingsOptionChip with the fixed "all" label, marked selected exactly when selected
 * is null. Clicking it passes null to onSelect.
 */
package app.lists;

import app.settings.components.SettingsComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The leading chip of the colour chip row (a LazyItemScope composable): "all", selected while no colour
 * is selected; clicking it selects none (onSelect(null)).
 */
public final class TitleHeader implements Function3 {
    public final String selected;
    public final int caseIndex;
    public final Function1 onSelect;

    public TitleHeader(String selected, int caseIndex, Function1 onSelect) {
        this.selected = selected;
        this.caseIndex = caseIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        // Fails at once if the item scope is null; the scope is otherwise not used.
        Intrinsics.checkNotNullParameter((w.c_2) scope, "$this$item");
        // Only null selects this chip. Any non-null string, even an empty one, leaves it
        // unselected.
        SettingsComponents.SettingsOptionChip("همه", selected == null, () -> onSelect.invoke(null), (n0.p_2) composerArg, 0);
        return Unit.INSTANCE;
    }
}
