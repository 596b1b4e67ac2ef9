// Stand-in for kotlin.collections.CollectionsKt (joinToString in its shrunk form: a set mask bit takes the default; getOrNull; plus).
package u5;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class m_2 {
    public static String u1(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) { return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform); }
    public static java.util.List z1(java.util.Collection items, Object element) { return kotlin.collections.CollectionsKt.plus(items, element); }
    public static Object r1(int index, java.util.List list) { return kotlin.collections.CollectionsKt.getOrNull(list, index); }
    public static <T extends Comparable<? super T>> T x1(Iterable<T> items) { return CollectionsKt.maxOrNull(items); }
}
