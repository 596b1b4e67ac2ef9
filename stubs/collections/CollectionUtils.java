// Stand-in for kotlin.collections.CollectionsKt: firstOrNull, distinct, toSet, maxOrNull.
package collections;

public final class CollectionUtils {
    public static Object firstOrNull(java.util.List list) { return kotlin.collections.CollectionsKt.firstOrNull(list); }
    public static java.util.List distinct(Iterable items) { return kotlin.collections.CollectionsKt.distinct(items); }
    public static java.util.Set toSet(Iterable items) { return kotlin.collections.CollectionsKt.toSet(items); }
    public static kotlin.sequences.Sequence asSequence(Iterable items) { return kotlin.collections.CollectionsKt.asSequence(items); }
    public static Integer maxOrNull(java.util.ArrayList<Integer> items) { return kotlin.collections.CollectionsKt.<Integer>maxOrNull((Iterable<Integer>) items); }
}
