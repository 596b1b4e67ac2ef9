/*
 * Concrete database that creates the bookmarks, annotations and note_attachments tables on the
 * first open at version 1 and hands out one shared DAO. Bookmarks are keyed by page, so a page
 * holds at most one bookmark row. Annotations and attachments get AUTOINCREMENT ids. An attachment
 * points at its annotation through annotationId, which no foreign key enforces here.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.content.ReaderRepository;

/**
 * The three tables, with the columns that EntityInsertAdapter writes and AnnotationQueryCallable
 * reads. An annotation or attachment id of 0 is stored as NULL, which takes the next id.
 */
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
    /**
     * Created on the first bookmarkDao call and then kept for as long as this database object
     * lives.
     */
    private ReaderRepository dao;

    public BookmarkDatabase_Impl(Context context) {
        super(context, "bookmarks.db", 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // page is the primary key, so a second bookmark row for the same page collides with the
        // existing one. IF NOT EXISTS lets onCreate run against a file that already holds a table
        // without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`page` INTEGER NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `locatorJson` TEXT, `createdAtMillis` INTEGER NOT NULL, PRIMARY KEY(`page`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `annotations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page` INTEGER NOT NULL, `title` TEXT NOT NULL, `quote` TEXT NOT NULL, `note` TEXT NOT NULL, `color` TEXT NOT NULL, `type` TEXT NOT NULL, `locatorJson` TEXT, `bookId` TEXT NOT NULL, `sourcePageNumber` INTEGER, `blockId` TEXT, `anchor` TEXT, `normalizedQuote` TEXT, `contextBefore` TEXT, `contextAfter` TEXT, `startOffset` INTEGER, `endOffset` INTEGER, `createdAtMillis` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `note_attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `annotationId` INTEGER NOT NULL, `bookId` TEXT NOT NULL, `type` TEXT NOT NULL, `localPath` TEXT NOT NULL, `displayName` TEXT NOT NULL, `mimeType` TEXT, `sizeBytes` INTEGER, `durationMs` INTEGER, `createdAtMillis` INTEGER NOT NULL)");
    }

    // Version 1 is the only schema so far.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized, so two threads asking at the same moment still share a single
     * ReaderRepository.
     */
    @Override
    public synchronized BookmarkDao bookmarkDao() {
        if (dao == null) {
            dao = new ReaderRepository(this);
        }
        return dao;
    }
}
