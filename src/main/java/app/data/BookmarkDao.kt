/*
 * Every method suspends, so callers need a coroutine. Bookmarks are found and removed by page
 * alone, annotations are listed per book and attachments per annotation, and the two add methods
 * for annotations and attachments return a Long id.
 */
package app.data

import app.content.Annotation
import app.content.Bookmark
import app.content.NoteAttachmentEntity

/** Bookmarks, annotations and their attachments in the reader's database. */
interface BookmarkDao {
    suspend fun addBookmark(bookmark: Bookmark)

    suspend fun removeBookmark(page: Int)

    suspend fun isBookmarked(page: Int): Boolean

    suspend fun getBookmarks(): List<Bookmark>

    suspend fun addAnnotation(annotation: Annotation): Long

    suspend fun getAnnotations(bookId: String): List<Annotation>

    suspend fun addNoteAttachment(attachment: NoteAttachmentEntity): Long

    suspend fun getNoteAttachments(annotationId: Long): List<NoteAttachmentEntity>
}
