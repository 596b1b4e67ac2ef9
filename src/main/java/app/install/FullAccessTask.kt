/*
 * Coroutine body for one unlock check. It asks StoreBilling about each SKU, sets unlocked, and
 * then fills keyState from the cache or from the licence client. Sync and unlocked are set before
 * the key lookup, so the screen can see unlocked as true while keyState still holds its earlier
 * value. Every path writes unlocked, and every paid path writes keyState exactly once.
 */
package app.install

import android.util.Base64
import androidx.compose.runtime.MutableState
import app.content.BookConfig
import app.content.ContentCache
import app.content.LicenseClient
import app.content.LicenseException
import billing.StoreBilling
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The unlock path behind onFullAccess. The book opens only when a store reports one of the book's
 * two SKUs bought: then HAS_FULL_ACCESS is set and the root key is taken from the licence cache or,
 * failing that, asked of the licence service and cached for ten days. The key (Base64) goes into
 * keyState, which DecodedKeyLoader reads; without a key the reader stays on the free package.
 */
class FullAccessTask(
    private val config: BookConfig,
    private val cache: ContentCache,
    private val client: LicenseClient,
    private val deviceId: String,
    private val unlocked: MutableState<Any?>,
    private val keyState: MutableState<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The || stops at the first store that reports the purchase, so the second SKU is asked
        // about only when the first is not bought.
        val paid = StoreBilling.isPurchased(config.bazaarSku) || StoreBilling.isPurchased(config.myketSku)
        if (!paid) {
            unlocked.value = false
            return
        }
        cache.setSyncEnabled(true)
        unlocked.value = true
        val now = System.currentTimeMillis()
        val cached = cache.getCachedValue(config.bookId, config.version, config.keyVersion, deviceId, now)
        if (cached != null) {
            keyState.value = cached
            return
        }
        val rootKey = try {
            client.requestLicense(config.bookId, config.version, config.keyVersion, deviceId) as ByteArray?
        } catch (failure: LicenseException) {
            // A transient failure: nothing is cached and the next request tries again.
            null
        }
        if (rootKey == null) {
            // The null is written on purpose, so a key left over from an earlier check does not
            // stay in keyState.
            keyState.value = null
            return
        }
        // NO_WRAP keeps the Base64 on one line, so the cached string and keyState hold the same
        // text with no line breaks.
        val encoded = Base64.encodeToString(rootKey, Base64.NO_WRAP)
        ContentCache.saveEntry(cache, config.bookId, config.version, config.keyVersion, deviceId, encoded)
        keyState.value = encoded
    }
}
