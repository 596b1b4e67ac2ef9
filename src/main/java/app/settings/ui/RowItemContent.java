package app.settings.ui;

/**
 * One chip of a chip row (ActionLambda case 3). Only what ActionLambda builds is written here; the
 * chip screens draw it.
 */
public final class RowItemContent {
    public final java.util.List items;
    public final String selected;
    public final g6.c_2 onSelect;
    public final int caseIndex;

    public RowItemContent(java.util.List items, String selected, g6.c_2 onSelect, int caseIndex) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.caseIndex = caseIndex;
    }
}
