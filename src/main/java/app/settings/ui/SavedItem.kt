/*
 * Wraps annotations and bookmarks as rows of one list, each with a string key.
 */
package app.settings.ui

import app.content.Annotation
import app.content.Bookmark

/** A row of the saved-items list; key stays the same for the same row. */
sealed class SavedItem {
    abstract val key: Any
}

data class AnnotationItem(val annotation: Annotation) : SavedItem() {
    override val key: Any get() = "annotation:${annotation.id}"
}

data class BookmarkItem(val bookmark: Bookmark) : SavedItem() {
    /**
     * Keyed by page, e.g. a bookmark on page 12 gets bookmark:12; the prefixes keep it apart from
     * annotation keys.
     */
    override val key: Any get() = "bookmark:${bookmark.page}"
}
