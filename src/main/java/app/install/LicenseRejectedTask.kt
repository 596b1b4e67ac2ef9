/*
 * Clears the content cache first, then shows event.message as a long Toast, with the cache's
 * activity as the Context. Because the clear comes first, the licence is already gone if showing
 * the message fails.
 */
package app.install

import android.widget.Toast
import app.content.ContentCache
import app.reader.LicenseRejectedEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The licence service turned the book down (LicenseRejectedEvent): the cached licence is dropped,
 * so no stale root key opens the book again, and the service's message is shown.
 */
class LicenseRejectedTask(
    private val event: LicenseRejectedEvent,
    private val cache: ContentCache,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        cache.clear()
        Toast.makeText(cache.activity, event.message, Toast.LENGTH_LONG).show()
    }
}
