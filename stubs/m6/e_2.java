// Stand-in for kotlin.collections.SetsKt: setOf.
package m6;

public final class e_2 {
    public static java.util.Set W(Object[] elements) { return kotlin.collections.SetsKt.setOf(elements); }
}
