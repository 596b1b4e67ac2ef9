package app.lists;

/**
 * The contentType of items(list) by index. The lists leave contentType at its default, so every row
 * has the same (null) type.
 */
public final class ItemContentType implements g6.c_2 {
    public final int caseIndex;
    public final java.util.List items;

    public ItemContentType(int caseIndex, java.util.List items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override
    public final Object g(Object index) {
        return null;
    }
}
