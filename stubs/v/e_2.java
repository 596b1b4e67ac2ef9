// Stand-in for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical: the space between children.
package v;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public final class e_2 {
    public final float spaceDp;

    public e_2(float spaceDp) {
        this.spaceDp = spaceDp;
    }

    /** Puts the space between the layout's children as an empty divider. */
    public void applyTo(LinearLayout layout) {
        int px = Math.round(spaceDp * layout.getResources().getDisplayMetrics().density);
        GradientDrawable space = new GradientDrawable();
        space.setSize(px, px);
        layout.setDividerDrawable(space);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
