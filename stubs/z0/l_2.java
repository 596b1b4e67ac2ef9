// Stand-in for androidx.compose.ui.Modifier.Companion: the empty modifier.
package z0;

public final class l_2 extends o_2 {
    public static final l_2 a = new l_2();

    private l_2() {
        super(false, false, 0f, 0f, 0f, 0f);
    }
}
