// Stand-in for a Painter subclass of androidx.compose.ui.graphics.painter (a bitmap painter).
package l1;

public class b_2 extends c_2 {
    public b_2(int resourceId) {
        super(resourceId);
    }
}
