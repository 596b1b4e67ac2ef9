package app.content

/** A book the catalogue filter can offer. */
data class BookFileStore(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val author: String,
    @JvmField val subtitle: String?
)
