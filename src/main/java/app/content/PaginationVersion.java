/*
 * Legacy has ordinal 0 and V2 has ordinal 1, by declaration order.
 */
package app.content;

/**
 * Reader setting: the page's pagination engine.
 */
public enum PaginationVersion {
    Legacy, V2
}
