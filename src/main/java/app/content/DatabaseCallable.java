/*
 * Inserts one stored entity inside a database transaction, with kind choosing the table: 0 inserts
 * a note attachment and returns its new row id, 1 inserts a bookmark and returns Unit, and any
 * other kind inserts an annotation and returns its row id. Every branch keeps the same order:
 * begin the transaction, acquire a statement from the repository's insert adapter, bind the
 * entity, execute, release the statement, mark success, end the transaction.
 */
package app.content;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.BookmarkDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {
    /**
     * Selects the branch in call(); value must have the entity type that branch casts to, or the
     * cast throws ClassCastException inside the transaction.
     */
    public final int kind;
    public final ReaderRepository owner;
    public final Object value;

    public DatabaseCallable(ReaderRepository repository, Object value, int kind) {
        this.kind = kind;
        this.owner = repository;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ReaderRepository repository = this.owner;
                BookmarkDatabase bookmarkDatabase = repository.database;
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached, so an exception from the cast, bind or insert ends the transaction
                // without success.
                bookmarkDatabase.beginTransaction();
                Long insertedId;
                try {
                    EntityInsertAdapter adapter = repository.noteAttachmentAdapter;
                    NoteAttachmentEntity entity = (NoteAttachmentEntity) this.value;
                    SupportSQLiteStatement statement = adapter.acquire();
                    long rowId;
                    try {
                        adapter.bind(statement, entity);
                        // executeInsert yields the new row id, or -1 when no row was inserted; the
                        // caller receives that value unchanged.
                        rowId = statement.executeInsert();
                    } finally {
                        // Releasing in a finally hands the statement back even when binding or
                        // inserting throws.
                        adapter.release(statement);
                    }
                    insertedId = rowId;
                    bookmarkDatabase.setTransactionSuccessful();
                } finally {
                    bookmarkDatabase.endTransaction();
                }
                return insertedId;
            }
            case 1: {
                ReaderRepository repository = this.owner;
                BookmarkDatabase bookmarkDatabase = repository.database;
                bookmarkDatabase.beginTransaction();
                try {
                    EntityInsertAdapter adapter = repository.bookmarkAdapter;
                    Bookmark entity = (Bookmark) this.value;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, entity);
                        // The row id is dropped here, which is why this branch returns Unit.
                        statement.executeInsert();
                    } finally {
                        adapter.release(statement);
                    }
                    bookmarkDatabase.setTransactionSuccessful();
                } finally {
                    bookmarkDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 lands here and is treated as an annotation insert.
            default: {
                ReaderRepository repository = this.owner;
                BookmarkDatabase bookmarkDatabase = repository.database;
                bookmarkDatabase.beginTransaction();
                Long insertedId;
                try {
                    EntityInsertAdapter adapter = repository.annotationAdapter;
                    Annotation entity = (Annotation) this.value;
                    SupportSQLiteStatement statement = adapter.acquire();
                    long rowId;
                    try {
                        adapter.bind(statement, entity);
                        rowId = statement.executeInsert();
                    } finally {
                        adapter.release(statement);
                    }
                    insertedId = rowId;
                    bookmarkDatabase.setTransactionSuccessful();
                } finally {
                    bookmarkDatabase.endTransaction();
                }
                return insertedId;
            }
        }
    }
}
