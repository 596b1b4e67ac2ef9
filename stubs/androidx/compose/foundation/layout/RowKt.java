// Stand-in for androidx.compose.foundation.layout.RowKt: Row as a horizontal LinearLayout.
package androidx.compose.foundation.layout;

import android.view.Gravity;
import android.widget.LinearLayout;

public final class RowKt {
    public static void Row(z0.o_2 modifier, v.e_2 arrangement, kotlin.jvm.functions.Function3<Object, Object, Object, Object> content, n0.p_2 composer, int changed) {
        LinearLayout row = composer.emit(new LinearLayout(composer.context()), modifier);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Always centred vertically, unlike Compose's Row, whose default alignment is Top.
        row.setGravity(Gravity.CENTER_VERTICAL);
        if (arrangement != null) {
            arrangement.applyTo(row);
        }
        composer.push(row);
        content.invoke(new RowScope(), composer, 0);
        composer.pop();
    }
}
