// Stand-in for androidx.compose.material3.TypographyKt: LocalTypography.
package k0;

public final class b6_2 {
    public static final n0.CompositionLocal a = new n0.CompositionLocal(a6_2::new);
}
