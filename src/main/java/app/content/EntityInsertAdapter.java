/*
 * Supplies Room with the insert SQL and the value binding for three tables, chosen by kind. Kind 0
 * writes Bookmark rows to bookmarks, 1 writes Annotation rows to annotations, and any other value
 * writes NoteAttachmentEntity rows to note_attachments. For every kind, the placeholder count and
 * order in the SQL must match the bind indexes. The object passed to bind must be the matching
 * entity type, or the cast fails.
 */
package app.content;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.BookmarkDatabase_Impl;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Set once in the constructor. createQuery and bind both switch on it, so they always agree on
     * the table.
     */
    public final int kind;

    public EntityInsertAdapter(BookmarkDatabase_Impl bookmarkDatabase_Impl, int i) {
        super(bookmarkDatabase_Impl);
        this.kind = i;
    }

    /**
     * Returns fixed SQL for each kind; nothing in it depends on the entity being inserted.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            // Every statement uses INSERT OR REPLACE, so a row that clashes with an existing key
            // or unique constraint replaces the old row instead of failing.
            case 0:
                return "INSERT OR REPLACE INTO `bookmarks` (`page`,`title`,`note`,`locatorJson`,`createdAtMillis`) VALUES (?,?,?,?,?)";
            case 1:
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is written
                // without an explicit id, while an id of 42 is written as 42.
                return "INSERT OR REPLACE INTO `annotations` (`id`,`page`,`title`,`quote`,`note`,`color`,`type`,`locatorJson`,`bookId`,`sourcePageNumber`,`blockId`,`anchor`,`normalizedQuote`,`contextBefore`,`contextAfter`,`startOffset`,`endOffset`,`createdAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `note_attachments` (`id`,`annotationId`,`bookId`,`type`,`localPath`,`displayName`,`mimeType`,`sizeBytes`,`durationMs`,`createdAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
        }
    }

    // Binds the entity's columns in the order of the insert statement.
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                Bookmark bookmark = (Bookmark) obj;
                // Bind indexes are 1-based and must match the column list in createQuery(). Reordering
                // either side puts values in the wrong columns.
                statement.bindLong(1, bookmark.page);
                statement.bindString(2, bookmark.title);
                statement.bindString(3, bookmark.note);
                String str = bookmark.locatorJson;
                // locatorJson is the only bookmark field given a null branch; the other fields are
                // bound as values.
                if (str == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str);
                }
                statement.bindLong(5, bookmark.createdAtMillis);
                return;
            case 1:
                Annotation annotation = (Annotation) obj;
                // A 0 bound here reaches the nullif in createQuery. The 17 binds that follow
                // mirror the rest of the annotations column list.
                statement.bindLong(1, annotation.id);
                statement.bindLong(2, annotation.page);
                statement.bindString(3, annotation.title);
                statement.bindString(4, annotation.quote);
                statement.bindString(5, annotation.note);
                statement.bindString(6, annotation.color);
                statement.bindString(7, annotation.type);
                String str2 = annotation.locatorJson;
                if (str2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str2);
                }
                statement.bindString(9, annotation.bookId);
                // Nullable Integer fields are unboxed only after the null check and widened to
                // long for bindLong. A null becomes SQL NULL.
                Integer num = annotation.sourcePageNumber;
                if (num == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, num.intValue());
                }
                String str3 = annotation.blockId;
                if (str3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str3);
                }
                String str4 = annotation.anchor;
                if (str4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str4);
                }
                String str5 = annotation.normalizedQuote;
                if (str5 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, str5);
                }
                String str6 = annotation.contextBefore;
                if (str6 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str6);
                }
                String str7 = annotation.contextAfter;
                if (str7 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str7);
                }
                Integer num2 = annotation.startOffset;
                if (num2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, num2.intValue());
                }
                Integer num3 = annotation.endOffset;
                if (num3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, num3.intValue());
                }
                // Index 18 is the last of the 18 placeholders in the annotations statement.
                statement.bindLong(18, annotation.createdAtMillis);
                return;
            default:
                // Any kind other than 0 or 1 lands here, matching the default branch of
                // createQuery.
                NoteAttachmentEntity noteAttachmentEntity = (NoteAttachmentEntity) obj;
                statement.bindLong(1, noteAttachmentEntity.id);
                statement.bindLong(2, noteAttachmentEntity.annotationId);
                statement.bindString(3, noteAttachmentEntity.bookId);
                statement.bindString(4, noteAttachmentEntity.type);
                statement.bindString(5, noteAttachmentEntity.localPath);
                statement.bindString(6, noteAttachmentEntity.displayName);
                String str8 = noteAttachmentEntity.mimeType;
                if (str8 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str8);
                }
                // sizeBytes and durationMs are nullable Long values and are bound as NULL when
                // absent.
                Long l = noteAttachmentEntity.sizeBytes;
                if (l == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, l);
                }
                Long l2 = noteAttachmentEntity.durationMs;
                if (l2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, l2);
                }
                statement.bindLong(10, noteAttachmentEntity.createdAtMillis);
                return;
        }
    }
}
