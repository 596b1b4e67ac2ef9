/*
 * Launches a coroutine that reads a book's saved annotations, filters and maps them with
 * PageBlockMapper, and posts them to the page through the current WebView.
 */
package app.reader.kbf

import android.webkit.WebView
import androidx.compose.runtime.State
import app.content.PageBlockMapper
import app.data.BookmarkDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends the book's saved annotations that pass PageBlockMapper kind 11 to the reader page as one
 * message of kind-12 items, once [after] (a save, if any) is done; the page answers
 * savedHighlightsApplied.
 */
fun sendSavedHighlights(scope: CoroutineScope, dao: BookmarkDao, bookId: String, webView: State<*>, after: Job?): Job = scope.launch {
    // Waiting first means an annotation saved by that job is in the list; with null the read
    // starts at once.
    after?.join()
    // The mapped items are joined with commas inside a JavaScript array, so each must be
    // JavaScript text; with no WebView nothing is sent.
    val items = dao.getAnnotations(bookId).filter { PageBlockMapper(11).invoke(it) == true }.map { PageBlockMapper(12).invoke(it) }
    (webView.value as WebView?)?.evaluateJavascript("window.postMessage({type:'reader.android.highlights',highlights:[${items.joinToString(",")}]},'*');", null)
}
