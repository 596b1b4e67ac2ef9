// Stand-in for kotlin.collections.CollectionsKt: addAll (source first, as R8 left it).
package collections;

public final class ListAppender {
    public static boolean appendTo(java.util.List source, java.util.ArrayList target) { return kotlin.collections.CollectionsKt.addAll(target, (Iterable) source); }
}
