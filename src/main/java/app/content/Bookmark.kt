package app.content

/** Row of the bookmarks table; the page is its key. */
data class Bookmark(
    @JvmField val page: Int,
    @JvmField val title: String,
    @JvmField val note: String = "",
    @JvmField val locatorJson: String? = null,
    @JvmField val createdAtMillis: Long = System.currentTimeMillis()
)
