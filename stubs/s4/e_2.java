// Stand-in for Coil's AsyncImagePainter.State.Loading (compile-only: an R8-merged library default builds it).
package s4;

public final class e_2 extends g_2 {
    public final l1.c_2 a;
    public e_2(l1.c_2 painter) { this.a = painter; }
}
