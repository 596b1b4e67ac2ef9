// Stand-in for androidx.compose.ui.text.font.FontWeight: a weight from 100 to 900.
package m2;

public final class u_2 {
    public static final u_2 n = new u_2(600);

    public final int weight;

    public u_2(int weight) {
        this.weight = weight;
    }
}
