// Stand-in for androidx.compose.foundation.layout.Arrangement: spacedBy.
package v;

public final class h_2 {
    public static e_2 g(float space) { return new e_2(space); }
}
