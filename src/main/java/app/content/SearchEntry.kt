package app.content

/** A catalogue entry of a book, as the catalogue filter reads it. */
data class SearchEntry(
    @JvmField val title: String,
    @JvmField val author: String,
    @JvmField val subtitle: String,
    @JvmField val id: String,
    @JvmField val category: String?,
    @JvmField val series: String?,
    @JvmField val publisher: String?,
    @JvmField val translator: String?,
    @JvmField val isbn: String?,
    @JvmField val language: String?,
    @JvmField val description: String?,
    @JvmField val publishYear: Int?,
    @JvmField val pageCount: Int?,
    @JvmField val coverUrl: String?
)
