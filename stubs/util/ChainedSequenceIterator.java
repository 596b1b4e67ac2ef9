// Stand-in for the iterator of kotlin.sequences.FlatteningSequence (internal to the stdlib): the sequence's iterator.
package util;

public final class ChainedSequenceIterator implements java.util.Iterator<Object> {
    public final java.util.Iterator<Object> iterator;
    public ChainedSequenceIterator(ChainedSequence sequence, byte kind) { this.iterator = sequence.iterator(); }
    public boolean hasNext() { return iterator.hasNext(); }
    public Object next() { return iterator.next(); }
}
