// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt: hands on to the real one.
package n0;

public final class d_2 {
    public static int Z(int flags) { return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags); }
}
