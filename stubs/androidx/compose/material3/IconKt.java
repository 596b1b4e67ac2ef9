// Stand-in for androidx.compose.material3.IconKt: Icon as a 24dp ImageView with a plain solid placeholder.
package androidx.compose.material3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class IconKt {
    public static void Icon(m1.g_2 icon, String contentDescription, z0.o_2 modifier, long tint, n0.p_2 composer, int changed) {
        ImageView view = composer.emit(new ImageView(composer.context()), modifier);
        int size = Math.round(24 * view.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        // Draws a plain tint fill, grey for 0, not the icon's image as Compose does.
        view.setImageDrawable(new ColorDrawable(tint != 0L ? g1.w_2.argb(tint) : Color.GRAY));
        view.setContentDescription(contentDescription != null ? contentDescription : icon.name);
    }
}
