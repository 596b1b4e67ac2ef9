// Stand-in for a Compose UI callback argument (compile-only: an R8-merged no-op default casts to it).
package w1;

public class p0_2 {
}
