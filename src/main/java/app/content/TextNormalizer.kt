/*
 * normalize works in a fixed order: digit runs first, then mark removal, letter folding,
 * lowercasing and space collapsing. As a result, text holding only marks and spaces comes out
 * empty.
 */
package app.content

/**
 * Normalizes text for catalogue search: Persian and Arabic digits become ASCII digits
 * (PageBlockMapper kinds 3 and 4), the Arabic forms of yeh, kaf and teh marbuta become the Persian
 * letters, diacritics, tatweel and zero-width non-joiners are dropped, and the text is lowercased
 * with single spaces.
 */
object TextNormalizer {
    private val persianDigits = Regex("[۰-۹]+")
    private val arabicDigits = Regex("[٠-٩]+")
    private val marks = Regex("[\u064B-\u0652\u0670\u0640\u200C]")
    private val spaces = Regex("\\s+")

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun normalize(text: String?): String {
        // Null and empty input both return the empty string.
        if (text.isNullOrEmpty()) return ""
        val digits = arabicDigits.replace(
            persianDigits.replace(text, PageBlockMapper(3) as (MatchResult) -> CharSequence),
            PageBlockMapper(4) as (MatchResult) -> CharSequence
        )
        // For example, "كتاب  ي" becomes "کتاب ی". Kotlin's lowercase() here does not depend on
        // the device locale.
        return marks.replace(digits, "")
            .replace('ي', 'ی').replace('ى', 'ی').replace('ك', 'ک').replace('ة', 'ه')
            .lowercase()
            .replace(spaces, " ")
            .trim()
    }
}
