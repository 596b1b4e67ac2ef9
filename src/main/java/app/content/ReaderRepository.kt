/*
 * Writes go through DatabaseCallable with a kind chosen by entity: 0 for an attachment, 1 for a
 * bookmark, 2 for an annotation. Reads build a RoomSQLiteQuery, bind its arguments and pass it to
 * query with a result kind: 0 for the bookmark list, 1 for the exists flag, 2 for annotations, 3
 * for attachments. These numbers alone tell the callables what each call means, and each result is
 * cast to its method's return type.
 */
package app.content

import app.data.BookmarkDao
import app.data.BookmarkDatabase
import app.data.BookmarkDatabase_Impl
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The DAO over BookmarkDatabase: inserts run in a transaction, every call off the main thread. */
class ReaderRepository(database: BookmarkDatabase_Impl) : BookmarkDao {
    @JvmField val database: BookmarkDatabase = database
    @JvmField val bookmarkAdapter = EntityInsertAdapter(database, 0)
    @JvmField val annotationAdapter = EntityInsertAdapter(database, 1)
    @JvmField val noteAttachmentAdapter = EntityInsertAdapter(database, 2)

    override suspend fun addBookmark(bookmark: Bookmark) {
        withContext(Dispatchers.IO) { DatabaseCallable(this@ReaderRepository, bookmark, 1).call() }
    }

    override suspend fun removeBookmark(page: Int) {
        // Deletes through writableDatabase directly; a page without a bookmark deletes nothing and
        // raises no error.
        withContext(Dispatchers.IO) { database.writableDatabase.delete("bookmarks", "page = ?", arrayOf(page.toString())) }
    }

    /**
     * The count passed to acquire must equal the number of ? placeholders, and bind indexes start
     * at 1.
     */
    override suspend fun isBookmarked(page: Int): Boolean =
        query(RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE page = ?)", 1).apply { bindLong(1, page.toLong()) }, 1) as Boolean

    @Suppress("UNCHECKED_CAST")
    override suspend fun getBookmarks(): List<Bookmark> =
        query(RoomSQLiteQuery.acquire("SELECT * FROM bookmarks ORDER BY page", 0), 0) as List<Bookmark>

    override suspend fun addAnnotation(annotation: Annotation): Long =
        withContext(Dispatchers.IO) { DatabaseCallable(this@ReaderRepository, annotation, 2).call() as Long }

    /**
     * Within one page, annotations come back in id order.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAnnotations(bookId: String): List<Annotation> =
        query(RoomSQLiteQuery.acquire("SELECT * FROM annotations WHERE bookId = ? ORDER BY page, id", 1).apply { bindString(1, bookId) }, 2) as List<Annotation>

    override suspend fun addNoteAttachment(attachment: NoteAttachmentEntity): Long =
        withContext(Dispatchers.IO) { DatabaseCallable(this@ReaderRepository, attachment, 0).call() as Long }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getNoteAttachments(annotationId: Long): List<NoteAttachmentEntity> =
        query(RoomSQLiteQuery.acquire("SELECT * FROM note_attachments WHERE annotationId = ? ORDER BY id", 1).apply { bindLong(1, annotationId) }, 3) as List<NoteAttachmentEntity>

    private suspend fun query(statement: RoomSQLiteQuery, kind: Int): Any? =
        withContext(Dispatchers.IO) { AnnotationQueryCallable(this@ReaderRepository, statement, kind).call() }
}
