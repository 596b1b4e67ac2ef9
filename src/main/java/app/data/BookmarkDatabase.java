/*
 * Base class that the concrete database extends with its schema and DAO. It sends transaction
 * calls and Room-style queries to the helper's writable connection. Callers pair beginTransaction
 * with endTransaction on the same thread and call setTransactionSuccessful in between to keep the
 * changes.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomSQLiteQuery;

/**
 * The reader's SQLite database of bookmarks, annotations and note attachments. Transactions and
 * queries run on the writable connection of the calling thread.
 */
public abstract class BookmarkDatabase extends SQLiteOpenHelper {

    /**
     * The null factory leaves cursor creation to the platform default; query supplies its own
     * factory for each call.
     */
    protected BookmarkDatabase(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public abstract BookmarkDao bookmarkDao();

    public final void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public final void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public final void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    // Runs the query with its arguments bound in their own types, not as strings.
    public final Cursor query(RoomSQLiteQuery query) {
        // The factory runs once the statement is compiled, so bindTo fills every placeholder
        // before the cursor first steps. The empty String array supplies no text arguments, and
        // the null leaves the cursor with no edit table.
        return getWritableDatabase().rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, new String[0], null);
    }
}
