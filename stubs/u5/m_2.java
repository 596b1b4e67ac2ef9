// Stand-in for kotlin.collections.CollectionsKt: getOrNull (arguments as the code passes them).
package u5;

public final class m_2 {
    public static Object r1(int index, java.util.List list) { return kotlin.collections.CollectionsKt.getOrNull(list, index); }
}
