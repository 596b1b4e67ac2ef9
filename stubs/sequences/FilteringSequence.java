// Stand-in for kotlin.sequences.FilteringSequence: SequencesKt.filter (sendWhen true) or filterNot (false).
package sequences;

public final class FilteringSequence implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence<Object> source;
    public final boolean sendWhen;
    public final kotlin.jvm.functions.Function1<Object, Boolean> predicate;
    public FilteringSequence(kotlin.sequences.Sequence source, boolean sendWhen, kotlin.jvm.functions.Function1 predicate) { this.source = source; this.sendWhen = sendWhen; this.predicate = predicate; }
    public java.util.Iterator<Object> iterator() { return (sendWhen ? kotlin.sequences.SequencesKt.filter(source, predicate) : kotlin.sequences.SequencesKt.filterNot(source, predicate)).iterator(); }
}
