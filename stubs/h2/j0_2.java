// Stand-in for androidx.compose.ui.text.TextStyle: the font size in sp.
package h2;

public final class j0_2 {
    public final float fontSizeSp;

    public j0_2(float fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }
}
