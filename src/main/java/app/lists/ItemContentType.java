package app.lists;

/**
 * The contentType of a list's items. Only what ActionLambda builds is written here; the
 * list screens draw it.
 */
public final class ItemContentType {
    public final int caseIndex;
    public final java.util.List items;

    public ItemContentType(int caseIndex, java.util.List items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }
}
