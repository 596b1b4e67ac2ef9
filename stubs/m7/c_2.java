// Stand-in for kotlin.ResultKt.
package m7;

public final class c_2 {
    public static Object y(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }
}
