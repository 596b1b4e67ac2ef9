package app.content

/** A book the catalogue filter can offer, with the text the filter searches (kind 0). */
data class BookFileStore @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val author: String,
    @JvmField val subtitle: String?,
    @JvmField val searchText: String = listOfNotNull(title, author, subtitle, id).joinToString(" ")
)
