// Stand-in for kotlin.ResultKt: createFailure.
package m7;

public final class c_2 {
    public static Object y(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }
    public static void S(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
