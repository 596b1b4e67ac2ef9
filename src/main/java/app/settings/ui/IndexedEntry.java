/*
 * Four filter constants for the saved-items list, in declaration order.
 */
package app.settings.ui;

/**
 * The saved-items list filter: everything, notes only, highlights only, bookmarks only.
 */
public enum IndexedEntry {
    All, Notes, Highlights, Bookmarks
}
