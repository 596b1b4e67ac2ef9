/*
 * entries lists NextFromLeft then NextFromRight as a read-only list built once.
 */
package app.content;

/**
 * Reader setting: the side the next page comes from.
 */
public enum PageTurnDirection {
    NextFromLeft, NextFromRight;

    public static final kotlin.enums.EnumEntries<PageTurnDirection> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
