// Stand-in for the kotlin stdlib's lambda singletons R8 merged: filterNotNull's `it == null` (isNull) and flatten's Sequence::iterator (iteratorOf).
package sequences;

public final class SequenceFunctions implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final SequenceFunctions isNull = new SequenceFunctions(0);
    public static final SequenceFunctions iteratorOf = new SequenceFunctions(1);
    public final int kind;
    public SequenceFunctions(int kind) { this.kind = kind; }
    public Object invoke(Object value) { return kind == 0 ? (Object) (value == null) : ((kotlin.sequences.Sequence) value).iterator(); }
}
