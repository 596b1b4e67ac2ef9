/*
 * Runs as a coroutine body that stores one reader event through the bookmark DAO. The public
 * constructor used picks the path: one supplies an action and no config, the other a book config
 * and an empty action. invoke then checks config alone, so a bookmark task never sees a config and
 * an annotation task never uses the action.
 */
package app.reader.kbf

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.content.BookConfig
import app.data.BookmarkDao
import app.install.ReaderState
import app.reader.ReaderEvent
import app.reader.saveAnnotation
import app.reader.saveBookmark
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves a bookmark or annotation event from the reader page, launched by KbfEventHandler. The
 * bookmark form carries the event's action; the annotation form carries the book's config.
 */
class ReaderEventTask private constructor(
    private val event: ReaderEvent,
    private val action: String,
    private val dao: BookmarkDao,
    private val page: Int,
    private val config: BookConfig?,
    private val activity: ComponentActivity,
    private val readerState: MutableState<ReaderState>
) : suspend (CoroutineScope) -> Unit {

    constructor(event: ReaderEvent, action: String, dao: BookmarkDao, page: Int, activity: ComponentActivity, readerState: MutableState<ReaderState>, completion: Continuation<*>?) :
        this(event, action, dao, page, null, activity, readerState)

    constructor(dao: BookmarkDao, page: Int, event: ReaderEvent, config: BookConfig, activity: ComponentActivity, readerState: MutableState<ReaderState>, completion: Continuation<*>?) :
        this(event, "", dao, page, config, activity, readerState)

    override suspend fun invoke(scope: CoroutineScope) {
        // A null config can only come from the bookmark constructor, so it selects saveBookmark.
        if (config == null) {
            saveBookmark(activity, dao, event, action, readerState, page)
        } else {
            saveAnnotation(activity, dao, event, readerState, config, page)
        }
    }
}
