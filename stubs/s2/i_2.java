// Stand-in for androidx.compose.ui.text.style.TextAlign (boxed): Left 1, Right 2, Center 3, Justify 4, Start 5, End 6.
package s2;

public final class i_2 {
    public final int value;

    public i_2(int value) {
        this.value = value;
    }
}
