// Stand-in for androidx.compose.material3.ColorSchemeKt: LocalColorScheme.
package k0;

public final class k0_2 {
    public static final n0.CompositionLocal a = new n0.CompositionLocal(i0::new);
}
