// Stand-in for kotlin.Result: exceptionOrNull on a boxed result, and box-impl (the -impl names are out of Java's reach).
package t5;

public final class Result {
    public static Object b(Object value) { try { return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, value); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); } }
    public static Throwable a(Object result) { return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null; }
}
