// Stand-in for the kotlin stdlib's Array.asSequence() sequence (R8 merged): ArraysKt.asSequence.
package sequences;

public final class ArraySequence implements kotlin.sequences.Sequence<Object> {
    public final Object[] items;
    public ArraySequence(int kind, Object[] items) { this.items = items; }
    public java.util.Iterator<Object> iterator() { return kotlin.collections.ArraysKt.asSequence(items).iterator(); }
}
