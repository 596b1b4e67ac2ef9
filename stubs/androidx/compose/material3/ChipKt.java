// Stand-in for androidx.compose.material3.ChipKt: FilterChip as a clickable, selectable horizontal LinearLayout.
package androidx.compose.material3;

import android.widget.LinearLayout;

public final class ChipKt {
    public static void FilterChip(boolean selected, kotlin.jvm.functions.Function0<Object> onClick, kotlin.jvm.functions.Function2<Object, Object, Object> label, z0.o_2 modifier, n0.p_2 composer, int changed) {
        LinearLayout chip = composer.emit(new LinearLayout(composer.context()), modifier);
        // Selection only flags the view here; Material 3 also recolours the chip.
        chip.setSelected(selected);
        chip.setClickable(true);
        chip.setOnClickListener(v -> onClick.invoke());
        composer.push(chip);
        label.invoke(composer, 0);
        composer.pop();
    }
}
