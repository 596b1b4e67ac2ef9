// Stand-in for androidx.compose.runtime.Composer.Companion: the Empty marker of an unused slot.
package n0;

public final class l_2 {
    public static final s0_2 a = new s0_2();
}
