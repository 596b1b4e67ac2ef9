/*
 * Returns null for every index without reading items or caseIndex, so all rows of the list share
 * one content type. The index is not range-checked here.
 */
package app.lists;

import kotlin.jvm.functions.Function1;

/**
 * The contentType of items(list) by index. The lists leave contentType at its default, so every row
 * has the same (null) type.
 */
public final class ItemContentType implements Function1 {
    public final int caseIndex;
    public final java.util.List items;

    public ItemContentType(int caseIndex, java.util.List items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return null;
    }
}
