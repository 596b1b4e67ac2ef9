package app.content;

import e4.r_2;
import app.data.BookmarkDatabase_Impl;
import j4.j_2;

/**
 * One adapter per table, chosen by kind: 0 is bookmarks, 1 is annotations, and any other value is
 * note_attachments.
 */
public final class EntityInsertAdapter extends r_2 {
    public final int kind;

    public EntityInsertAdapter(BookmarkDatabase_Impl bookmarkDatabase_Impl, int i) {
        super(bookmarkDatabase_Impl);
        this.kind = i;
    }

    @Override
    public final String c() {
        switch (this.kind) {
            case 0:
                // OR REPLACE overwrites a row whose key already exists instead of failing, so an
                // insert also serves as an update.
                return "INSERT OR REPLACE INTO `bookmarks` (`page`,`title`,`note`,`locatorJson`,`createdAtMillis`) VALUES (?,?,?,?,?)";
            case 1:
                // nullif(?, 0) stores an id of 0 as NULL, which lets an integer primary key take a
                // fresh value. Any other id replaces the row with that id.
                return "INSERT OR REPLACE INTO `annotations` (`id`,`page`,`title`,`quote`,`note`,`color`,`type`,`locatorJson`,`bookId`,`sourcePageNumber`,`blockId`,`anchor`,`normalizedQuote`,`contextBefore`,`contextAfter`,`startOffset`,`endOffset`,`createdAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `note_attachments` (`id`,`annotationId`,`bookId`,`type`,`localPath`,`displayName`,`mimeType`,`sizeBytes`,`durationMs`,`createdAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
        }
    }

    // Binds the entity's columns in the order of the insert statement.
    @Override
    public final void bind(j_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                Bookmark bookmark = (Bookmark) obj;
                // Bind indexes are 1-based and must match the column list in c(). Reordering
                // either side puts values in the wrong columns.
                statement.n(bookmark.page, 1);
                statement.y(bookmark.title, 2);
                statement.y(bookmark.note, 3);
                String str = bookmark.locatorJson;
                // Only nullable fields are checked. The remaining fields are bound without a null
                // check.
                if (str == null) {
                    statement.k(4);
                } else {
                    statement.y(str, 4);
                }
                statement.n(bookmark.createdAtMillis, 5);
                return;
            case 1:
                Annotation annotation = (Annotation) obj;
                // An id of 0 is bound as is, and the statement's nullif turns it into NULL.
                statement.n(annotation.id, 1);
                statement.n(annotation.page, 2);
                statement.y(annotation.title, 3);
                statement.y(annotation.quote, 4);
                statement.y(annotation.note, 5);
                statement.y(annotation.color, 6);
                statement.y(annotation.type, 7);
                String str2 = annotation.locatorJson;
                if (str2 == null) {
                    statement.k(8);
                } else {
                    statement.y(str2, 8);
                }
                statement.y(annotation.bookId, 9);
                Integer num = annotation.sourcePageNumber;
                if (num == null) {
                    statement.k(10);
                } else {
                    statement.n(num.intValue(), 10);
                }
                String str3 = annotation.blockId;
                if (str3 == null) {
                    statement.k(11);
                } else {
                    statement.y(str3, 11);
                }
                String str4 = annotation.anchor;
                if (str4 == null) {
                    statement.k(12);
                } else {
                    statement.y(str4, 12);
                }
                String str5 = annotation.normalizedQuote;
                if (str5 == null) {
                    statement.k(13);
                } else {
                    statement.y(str5, 13);
                }
                String str6 = annotation.contextBefore;
                if (str6 == null) {
                    statement.k(14);
                } else {
                    statement.y(str6, 14);
                }
                String str7 = annotation.contextAfter;
                if (str7 == null) {
                    statement.k(15);
                } else {
                    statement.y(str7, 15);
                }
                Integer num2 = annotation.startOffset;
                if (num2 == null) {
                    statement.k(16);
                } else {
                    statement.n(num2.intValue(), 16);
                }
                Integer num3 = annotation.endOffset;
                if (num3 == null) {
                    statement.k(17);
                } else {
                    statement.n(num3.intValue(), 17);
                }
                statement.n(annotation.createdAtMillis, 18);
                return;
            default:
                NoteAttachmentEntity noteAttachmentEntity = (NoteAttachmentEntity) obj;
                // As with annotations, an id of 0 becomes NULL through nullif in the statement.
                statement.n(noteAttachmentEntity.id, 1);
                statement.n(noteAttachmentEntity.annotationId, 2);
                statement.y(noteAttachmentEntity.bookId, 3);
                statement.y(noteAttachmentEntity.type, 4);
                statement.y(noteAttachmentEntity.localPath, 5);
                statement.y(noteAttachmentEntity.displayName, 6);
                String str8 = noteAttachmentEntity.mimeType;
                if (str8 == null) {
                    statement.k(7);
                } else {
                    statement.y(str8, 7);
                }
                Long l = noteAttachmentEntity.sizeBytes;
                if (l == null) {
                    statement.k(8);
                } else {
                    statement.n(l, 8);
                }
                Long l2 = noteAttachmentEntity.durationMs;
                if (l2 == null) {
                    statement.k(9);
                } else {
                    statement.n(l2, 9);
                }
                statement.n(noteAttachmentEntity.createdAtMillis, 10);
                return;
        }
    }
}
