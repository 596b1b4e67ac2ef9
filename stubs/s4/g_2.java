// Stand-in for Coil's AsyncImagePainter.State (compile-only: an R8-merged library default casts to it).
package s4;

public class g_2 {
}
