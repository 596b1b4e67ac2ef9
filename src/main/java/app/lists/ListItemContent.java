package app.lists;

/**
 * The one row of a list, drawn from items[index]. Only what ActionLambda builds is written here; the
 * list screens draw it.
 */
public final class ListItemContent {
    public final java.util.List items;
    public final g6.c_2 onItem;
    public final int caseIndex;

    public ListItemContent(java.util.List items, g6.c_2 onItem, int caseIndex) {
        this.items = items;
        this.onItem = onItem;
        this.caseIndex = caseIndex;
    }
}
