package app.content

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.MutablePreferences
import app.host.HostActivity
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

/**
 * Keeps a single cached text value in the activity's preferences store. It is keyed by book id,
 * page, index and title, and because the read keys are fixed, only one entry can be read back at a
 * time.
 */
class ContentCache(val activity: HostActivity) {

    val preferenceFlow: MappedFlow =
        MappedFlow(ComponentResolver.resolve(activity).data, 0)

    companion object {

        // The time handed to CacheEntry works as an expiry, because the getCachedValue and
        // isCached methods only accept entries whose stored time lies after their now argument.
        @JvmStatic
        suspend fun saveEntry(
            contentCache: ContentCache,
            bookId: String,
            page: Int,
            index: Int,
            title: String,
            value: String
        ) {
            val now = System.currentTimeMillis()
            // The entry stays valid for ten days after it is saved.
            val future = now + TimeUnit.DAYS.toMillis(10)
            ComponentResolver.resolve(contentCache.activity)
                .edit(CacheEntry(bookId, page, index, title, future, value, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    suspend fun getCachedValue(
        bookId: String,
        page: Int,
        index: Int,
        title: String,
        now: Long
    ): String? {
        // Takes one snapshot of the stored preferences instead of observing later changes.
        val saved = ComponentResolver.resolve(activity).data.first()
        val savedBookId = saved[EntryKeys.BOOK_ID]
        val savedPage = saved[EntryKeys.PAGE]
        val savedIndex = saved[EntryKeys.INDEX]
        val savedTitle = saved[EntryKeys.TITLE]
        // A missing time reads as 0, so for any non-negative now the entry counts as absent.
        val savedCreatedAt = saved[EntryKeys.CREATED_AT_MILLIS] ?: 0L

        // All four key fields must match exactly, and the stored time must be strictly later than
        // now. For example, an entry saved at 1000 stores 1000 + 864000000, so a lookup at exactly
        // 1000 + 864000000 fails.
        val match = savedBookId == bookId &&
                savedPage == page &&
                savedIndex == index &&
                savedTitle == title &&
                savedCreatedAt > now
        if (match) {
            val v = saved[EntryKeys.VALUE]
            // A matching entry whose value is missing or blank still returns null, so callers
            // cannot tell it apart from a miss.
            if (v != null && v.isNotBlank()) return v
        }
        return null
    }

    suspend fun isCached(
        bookId: String,
        page: Int,
        index: Int,
        title: String,
        now: Long
    ): Boolean {
        val saved = ComponentResolver.resolve(activity).data.first()
        val savedBookId = saved[EntryKeys.BOOK_ID]
        val savedPage = saved[EntryKeys.PAGE]
        val savedIndex = saved[EntryKeys.INDEX]
        val savedTitle = saved[EntryKeys.TITLE]
        val savedCreatedAt = saved[EntryKeys.CREATED_AT_MILLIS] ?: 0L
        // This is the same test as in getCachedValue but without checking the value, so it can
        // return true while getCachedValue returns null for a blank value.
        return savedBookId == bookId &&
                savedPage == page &&
                savedIndex == index &&
                savedTitle == title &&
                savedCreatedAt > now
    }

    suspend fun setSyncEnabled(enabled: Boolean) {
        // Writes enabled through SetFullAccessLambda inside a single edit transaction.
        ComponentResolver.resolve(activity)
            .edit(SetFullAccessLambda(enabled, null) as suspend (MutablePreferences) -> Unit)
    }

    // Removes the six licence cache keys (ClearLicenseCacheLambda variant 0); the full-access flag stays.
    suspend fun clear() {
        ComponentResolver.resolve(activity)
            .edit(ClearLicenseCacheLambda(2, null, 0) as suspend (MutablePreferences) -> Unit)
    }
}
