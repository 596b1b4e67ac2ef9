/*
 * CombinedHeader has ordinal 0 and SeparateHeader has ordinal 1, by declaration order.
 */
package app.content;

/**
 * Reader setting: how page numbers show when pages run on (flowPageNumberMode).
 */
public enum HeaderMode {
    CombinedHeader, SeparateHeader
}
