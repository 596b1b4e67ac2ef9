// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt: rememberComposableLambda.
package v0;

public final class f_2 {
    /**
     * Ignores the composer, so nothing is remembered across calls, unlike
     * rememberComposableLambda.
     */
    public static Object b(int key, Object block, n0.p_2 composer) { return new a_2(key, block, true); }
}
