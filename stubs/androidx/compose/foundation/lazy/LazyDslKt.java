// Stand-in for androidx.compose.foundation.lazy.LazyDslKt: LazyColumn as a vertical LinearLayout in a ScrollView,
// LazyRow as a horizontal one in a HorizontalScrollView.
package androidx.compose.foundation.lazy;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class LazyDslKt {
    /**
     * Every item is built at once here; Compose's lazy lists compose only the items in view.
     */
    public static void LazyColumn(z0.o_2 modifier, v.e_2 arrangement, kotlin.jvm.functions.Function1<Object, Object> content, n0.p_2 composer, int changed) {
        ScrollView scroll = composer.emit(new ScrollView(composer.context()), modifier);
        LinearLayout column = new LinearLayout(composer.context());
        column.setOrientation(LinearLayout.VERTICAL);
        if (arrangement != null) {
            arrangement.applyTo(column);
        }
        scroll.addView(column);
        composer.push(column);
        content.invoke(new w.g_2(composer));
        composer.pop();
    }

    public static void LazyRow(z0.o_2 modifier, v.e_2 arrangement, kotlin.jvm.functions.Function1<Object, Object> content, n0.p_2 composer, int changed) {
        HorizontalScrollView scroll = composer.emit(new HorizontalScrollView(composer.context()), modifier);
        LinearLayout row = new LinearLayout(composer.context());
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (arrangement != null) {
            arrangement.applyTo(row);
        }
        scroll.addView(row);
        composer.push(row);
        content.invoke(new w.g_2(composer));
        composer.pop();
    }
}
