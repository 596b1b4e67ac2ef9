// Stand-in for androidx.compose.foundation.lazy.LazyListScope: composes each item at once into the list's layout.
package w;

public final class g_2 {
    public final n0.p_2 composer;

    public g_2(n0.p_2 composer) {
        this.composer = composer;
    }

    /** item(content): content is a LazyItemScope.() composable. */
    @SuppressWarnings("unchecked")
    public void item(Object content) {
        ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) content).invoke(new c_2(), composer, 0);
    }

    /** items(count, key, contentType, itemContent): itemContent is a LazyItemScope.(Int) composable. */
    @SuppressWarnings("unchecked")
    public void Y0(int count, Object key, Object contentType, Object itemContent) {
        // All items are composed at once and key and contentType are ignored; a real lazy list
        // composes only visible items.
        for (int index = 0; index < count; index++) {
            ((kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>) itemContent).invoke(new c_2(), index, composer, 0);
        }
    }
}
