// Stand-in for androidx.compose.material3.DividerKt: HorizontalDivider as a one-line View.
package k0;

import android.view.View;
import android.view.ViewGroup;

public final class r1_2 {
    public static void i(z0.o_2 modifier, float thickness, long color, n0.p_2 composer, int changed) {
        View line = composer.emit(new View(composer.context()), modifier);
        ViewGroup.LayoutParams params = line.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Math.max(1, Math.round((thickness > 0f ? thickness : 1f) * line.getResources().getDisplayMetrics().density));
        line.setLayoutParams(params);
        line.setBackgroundColor(g1.w_2.argb(color));
    }
}
