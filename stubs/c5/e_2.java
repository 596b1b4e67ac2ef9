// Stand-in for coil.request.ErrorResult (compile-only: an R8-merged library default reads its throwable).
package c5;

public final class e_2 {
    public final Throwable c;
    public e_2(Throwable throwable) { this.c = throwable; }
}
