// Stand-in for androidx.compose.material3.TextKt: Text as a TextView.
package k0;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public final class x5_2 {
    /** Text; dflt has a bit per parameter of the full Text (0 text, 1 modifier, 2 color, 5 fontWeight, 9 textAlign, 16 style) set when it is left default. */
    public static void b(String text, z0.o_2 modifier, long color, long fontSize, m2.u_2 fontWeight, long letterSpacing, s2.i_2 textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, h2.j0_2 style, n0.p_2 composer, int changed, int changed1, int dflt) {
        TextView view = composer.emit(new TextView(composer.context()), modifier);
        view.setText(text);
        if ((dflt & 4) == 0 && color != 0L) {
            view.setTextColor(g1.w_2.argb(color));
        }
        if ((dflt & 32) == 0 && fontWeight != null && fontWeight.weight >= 600) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if ((dflt & 512) == 0 && textAlign != null) {
            view.setGravity(textAlign.value == 1 ? Gravity.LEFT : textAlign.value == 2 ? Gravity.RIGHT : textAlign.value == 3 ? Gravity.CENTER_HORIZONTAL : textAlign.value == 6 ? Gravity.END : Gravity.START);
        }
        if ((dflt & 65536) == 0 && style != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSizeSp);
        }
    }
}
