package app.content

/** A catalogue list entry (PageBlockMapper kinds 1 and 2). */
data class IndexedEntry(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val author: String,
    @JvmField val subtitle: String?,
    @JvmField val publishYear: Int?,
    @JvmField val pageCount: Int?,
    @JvmField val publisher: String?,
    @JvmField val translator: String?,
    @JvmField val category: String?,
    @JvmField val series: String?,
    @JvmField val isbn: String?,
    @JvmField val language: String?,
    @JvmField val coverUrl: String?,
    @JvmField val description: String?
)
