// Stand-in for Coil's AsyncImagePainter.State.Error (compile-only: an R8-merged library default builds it).
package s4;

public final class d_2 extends g_2 {
    public final l1.c_2 a;
    public final c5.e_2 b;
    public d_2(l1.c_2 painter, c5.e_2 result) { this.a = painter; this.b = result; }
}
