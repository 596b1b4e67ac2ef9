package app.content

/** Row of the annotations table: a highlight or, with a note, a note on a quote. An id of 0 takes the next id. */
data class Annotation(
    @JvmField val id: Long = 0L,
    @JvmField val page: Int,
    @JvmField val title: String,
    @JvmField val quote: String,
    @JvmField val note: String,
    @JvmField val color: String,
    @JvmField val type: String = if (note.isBlank()) "highlight" else "note",
    @JvmField val locatorJson: String? = null,
    @JvmField val bookId: String,
    @JvmField val sourcePageNumber: Int? = null,
    @JvmField val blockId: String? = null,
    @JvmField val anchor: String? = null,
    @JvmField val normalizedQuote: String? = null,
    @JvmField val contextBefore: String? = null,
    @JvmField val contextAfter: String? = null,
    @JvmField val startOffset: Int? = null,
    @JvmField val endOffset: Int? = null,
    @JvmField val createdAtMillis: Long = System.currentTimeMillis()
)
