// Stand-in for androidx.compose.foundation.ImageKt: Image as an ImageView with a plain solid placeholder.
package androidx.compose.foundation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public final class ImageKt {
    public static void Image(l1.c_2 painter, String contentDescription, z0.o_2 modifier, n0.p_2 composer, int changed) {
        ImageView view = composer.emit(new ImageView(composer.context()), modifier);
        // The painter is ignored and a light-grey fill is shown, unlike Compose, which draws the
        // painter.
        view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        view.setContentDescription(contentDescription);
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha): the same placeholder. */
    public static void Image(l1.c_2 painter, String contentDescription, z0.o_2 modifier, Object alignment, Object contentScale, float alpha, n0.p_2 composer, int changed, int dflt) {
        // Alignment, scale and alpha are dropped.
        Image(painter, contentDescription, modifier, composer, changed);
    }
}
