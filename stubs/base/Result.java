// Stand-in for kotlin.Result: exceptionOrNull (its real name, exceptionOrNull-impl, cannot be called from Java).
package base;

public final class Result {
    public static Throwable exceptionOrNull(Object result) { return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null; }
}
