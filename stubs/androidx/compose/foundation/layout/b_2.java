// Stand-in for androidx.compose.foundation.layout.PaddingKt: padding in dp.
package androidx.compose.foundation.layout;

public final class b_2 {
    public static z0.o_2 h(z0.o_2 modifier, float all) { return modifier.pad(all, all, all, all); }
    public static z0.o_2 i(z0.o_2 modifier, float horizontal, float vertical) { return modifier.pad(horizontal, vertical, horizontal, vertical); }
}
