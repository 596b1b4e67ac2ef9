// Stand-in for androidx.compose.ui.graphics.painter.Painter: names the drawable it stands for, drawn as a plain placeholder.
package l1;

public class c_2 {
    public final int resourceId;

    public c_2(int resourceId) {
        this.resourceId = resourceId;
    }
}
