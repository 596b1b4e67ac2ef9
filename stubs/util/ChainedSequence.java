// Stand-in for kotlin.sequences.FlatteningSequence (internal to the stdlib): flattens through SequencesKt.flatMapIterable.
package util;

public final class ChainedSequence implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence<Object> source;
    public final kotlin.jvm.functions.Function1<Object, Object> iteratorOf;
    public ChainedSequence(kotlin.sequences.Sequence source, kotlin.jvm.functions.Function1 iteratorOf) { this.source = source; this.iteratorOf = iteratorOf; }
    public java.util.Iterator<Object> iterator() { return kotlin.sequences.SequencesKt.flatMapIterable(source, item -> kotlin.sequences.SequencesKt.asIterable(kotlin.sequences.SequencesKt.asSequence((java.util.Iterator<Object>) iteratorOf.invoke(item)))).iterator(); }
}
