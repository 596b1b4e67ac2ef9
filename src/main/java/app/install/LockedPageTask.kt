/*
 * Coroutine body that fills the Compose states behind the locked-page dialog. It shows the dialog
 * and the page at once, turns loading on and clears the last error, then fills title, message and
 * price inside a try. An exception there becomes the error text, with toString used when the
 * exception has no message. finally always turns loading off, so the dialog never stays stuck in
 * its loading state.
 */
package app.install

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.content.BookConfig
import app.content.LicenseKeyStore
import app.data.PreferencesRepository
import app.reader.LockedPageReached
import app.reader.ReaderEvent
import billing.StoreBilling
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Opens the locked-page dialog for the page the reader stopped at, launched by KbfEventHandler:
 * the dialog shows the page, the book's title, why the page is locked and the store price of the
 * full book. Without a listed price the dialog shows an error instead of a price.
 */
class LockedPageTask(
    private val event: ReaderEvent,
    private val preferences: PreferencesRepository,
    private val dialogVisible: MutableState<Any?>,
    private val pageNumber: MutableState<Any?>,
    private val title: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val price: MutableState<Any?>,
    private val packageStore: LicenseKeyStore,
    private val config: BookConfig,
    private val activity: ComponentActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast is unchecked. The event passed in must be a LockedPageReached, or this throws
        // ClassCastException before any state changes.
        val page = (event as LockedPageReached).page
        dialogVisible.value = true
        pageNumber.value = page
        loading.value = true
        error.value = null
        try {
            title.value = config.title
            // A null page shows as a dash; the total and free page counts come from the book
            // config.
            message.value = "صفحهٔ ${page ?: "-"} از ${config.pageCount} صفحه در ${config.freePageCount} صفحهٔ رایگان نیست؛ برای خواندن آن نسخهٔ کامل را بخرید."
            // The first store SKU that is set is the one sold here.
            val sku = listOf(config.bazaarSku, config.myketSku).firstOrNull { !it.isNullOrBlank() }
            val listed = StoreBilling.price(sku)
            price.value = listed
            // price keeps the null as well, so the dialog gets no price together with the error
            // text.
            if (listed == null) {
                error.value = "قیمت نسخهٔ کامل در دسترس نیست."
            }
        } catch (failure: Exception) {
            error.value = failure.message ?: failure.toString()
        } finally {
            loading.value = false
        }
    }
}
