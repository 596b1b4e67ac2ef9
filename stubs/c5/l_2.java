// Stand-in for coil.request.NullRequestDataException (compile-only: an R8-merged library default tests for it).
package c5;

public final class l_2 extends RuntimeException {
}
