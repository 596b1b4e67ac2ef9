// Stand-in for R8-outlined library code: LazyListScope.item and a hash step.
package o;

public final class u_2 {
    public static void v(w.g_2 scope, Object content) { scope.item(content); }
    public static int w(float value, int acc, int multiplier) { return (Float.hashCode(value) + acc) * multiplier; }
}
