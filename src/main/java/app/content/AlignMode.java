/*
 * Vertical has ordinal 0 and Horizontal has ordinal 1, by declaration order.
 */
package app.content;

/**
 * Reader setting: how pages move: top to bottom or side to side (pageTurnMode).
 */
public enum AlignMode {
    Vertical, Horizontal
}
