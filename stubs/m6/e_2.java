// Stand-in for the Compose LazyRow that R8 parked under this name.
package m6;

import android.view.View;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class e_2 {
    /** LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled, content). */
    public static void m(z0.o_2 modifier, Object state, Object contentPadding, boolean reverseLayout, v.e_2 arrangement, Object alignment, Object flingBehavior, boolean userScrollEnabled, Function1 content, n0.p_2 composer, int changed, int dflt) {
        // A plain LinearLayout: every item is built at once and nothing scrolls, unlike LazyRow;
        // state, contentPadding, alignment, flingBehavior and userScrollEnabled are ignored.
        LinearLayout row = composer.emit(new LinearLayout(composer.context()), modifier);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (arrangement != null) {
            arrangement.applyTo(row);
        }
        composer.push(row);
        content.invoke(new w.g_2(composer));
        composer.pop();
        if (reverseLayout) {
            List<View> children = new ArrayList<>();
            for (int i = row.getChildCount() - 1; i >= 0; i--) {
                children.add(row.getChildAt(i));
            }
            row.removeAllViews();
            for (View child : children) {
                row.addView(child);
            }
        }
    }
    public static float A(float value, float min, float max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }
}
