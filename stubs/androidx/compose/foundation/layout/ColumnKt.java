// Stand-in for androidx.compose.foundation.layout.ColumnKt: Column as a vertical LinearLayout.
package androidx.compose.foundation.layout;

import android.widget.LinearLayout;

public final class ColumnKt {
    public static void Column(z0.o_2 modifier, v.e_2 arrangement, kotlin.jvm.functions.Function3<Object, Object, Object, Object> content, n0.p_2 composer, int changed) {
        // Builds a vertical LinearLayout; Compose's Column is a layout that emits no View of its
        // own.
        LinearLayout column = composer.emit(new LinearLayout(composer.context()), modifier);
        column.setOrientation(LinearLayout.VERTICAL);
        if (arrangement != null) {
            arrangement.applyTo(column);
        }
        composer.push(column);
        content.invoke(new v.q_2(), composer, 0);
        composer.pop();
    }
}
