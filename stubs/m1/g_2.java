// Stand-in for androidx.compose.ui.graphics.vector.ImageVector: a named icon, drawn as a plain placeholder.
package m1;

public final class g_2 {
    public final String name;

    public g_2(String name) {
        this.name = name;
    }
}
