// Stand-in for kotlin.collections.CollectionsKt: collectionSizeOrDefault.
package collections;

public final class ListUtils {
    public static int collectionSizeOrDefault(java.util.List list) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10); }
}
