// Stand-in for androidx.compose.ui.graphics.Outline.Rectangle (compose ui-graphics is not on the class path): its rect.
package g1;

public final class j0_2 extends l0_2 {
    public final androidx.compose.ui.geometry.Rect rect;
    public j0_2(androidx.compose.ui.geometry.Rect rect) { this.rect = rect; }
}
