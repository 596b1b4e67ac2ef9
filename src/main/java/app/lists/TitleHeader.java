package app.lists;

/**
 * The leading chip of a chip row. Only what ActionLambda builds is written here; the
 * list screens draw it.
 */
public final class TitleHeader {
    public final String selected;
    public final int caseIndex;
    public final g6.c_2 onSelect;

    public TitleHeader(String selected, int caseIndex, g6.c_2 onSelect) {
        this.selected = selected;
        this.caseIndex = caseIndex;
        this.onSelect = onSelect;
    }
}
