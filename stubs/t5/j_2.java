// Stand-in for kotlin.Result: exceptionOrNull on a boxed result (the -impl name is out of Java's reach).
package t5;

public final class j_2 {
    public static Throwable a(Object result) { return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null; }
}
