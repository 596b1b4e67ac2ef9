package app.content

/** A list item keyed by its id and a sub-key. */
data class KeyedItem(@JvmField val id: Long, @JvmField val subKey: String)
