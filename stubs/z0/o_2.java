// Stand-in for androidx.compose.ui.Modifier: the size and padding the views take.
package z0;

import android.view.View;
import android.view.ViewGroup;

public class o_2 {
    public final boolean fillWidth;
    public final boolean fillHeight;
    public final float padStart;
    public final float padTop;
    public final float padEnd;
    public final float padBottom;

    protected o_2(boolean fillWidth, boolean fillHeight, float padStart, float padTop, float padEnd, float padBottom) {
        this.fillWidth = fillWidth;
        this.fillHeight = fillHeight;
        this.padStart = padStart;
        this.padTop = padTop;
        this.padEnd = padEnd;
        this.padBottom = padBottom;
    }

    /**
     * fill only sets full size; Compose's fillMaxWidth also accepts a fraction.
     */
    public o_2 fill(boolean width, boolean height) {
        return new o_2(fillWidth || width, fillHeight || height, padStart, padTop, padEnd, padBottom);
    }

    public o_2 pad(float start, float top, float end, float bottom) {
        return new o_2(fillWidth, fillHeight, padStart + start, padTop + top, padEnd + end, padBottom + bottom);
    }

    /** Applies the sizes to the view's layout params and the padding (in dp) to the view. */
    public void applyTo(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (fillWidth) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (fillHeight) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(params);
        }
        float density = view.getResources().getDisplayMetrics().density;
        // Each applyTo call adds to the current padding, so calling twice doubles it, unlike a
        // Compose modifier.
        view.setPaddingRelative(view.getPaddingStart() + Math.round(padStart * density), view.getPaddingTop() + Math.round(padTop * density),
                view.getPaddingEnd() + Math.round(padEnd * density), view.getPaddingBottom() + Math.round(padBottom * density));
    }
}
