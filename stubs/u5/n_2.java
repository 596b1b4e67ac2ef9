// Stand-in for kotlin.collections.CollectionsKt: throwIndexOverflow.
package u5;

public final class n_2 {
    public static void e1() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
    public static java.util.List b1(Object[] elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
