package app.lists;

/**
 * The header row of a list; clicking calls onClick. Only what ActionLambda builds is written here; the
 * list screens draw it.
 */
public final class HeaderItem {
    public final int caseIndex;
    public final g6.a_2 onClick;

    public HeaderItem(int caseIndex, g6.a_2 onClick) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
    }
}
