// Stand-in for androidx.compose.material3.Typography: the two text styles the code reads.
package k0;

public final class a6_2 {
    public final h2.j0_2 l = new h2.j0_2(12f);
    public final h2.j0_2 n = new h2.j0_2(12f);
}
