// Stand-in for androidx.compose.foundation.layout.SizeKt: fillMaxWidth.
package androidx.compose.foundation.layout;

public final class c_2 {
    public static final z0.o_2 c = z0.l_2.a.fill(true, false);
    /**
     * fraction is ignored here; Compose fills that share of the width.
     */
    public static z0.o_2 c(z0.o_2 modifier, float fraction) { return modifier.fill(true, false); }
}
