// Stand-in for androidx.room EntityInsertionAdapter: one compiled insert statement over android.database.sqlite.
package androidx.room;

import android.database.sqlite.SQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter {
    public final SQLiteOpenHelper database;
    public EntityInsertionAdapter(SQLiteOpenHelper database) { this.database = database; }
    public abstract String createQuery();
    public abstract void bind(SupportSQLiteStatement statement, Object entity);
    /**
     * Compiles a new statement on every call; Room's adapter caches one and reuses it.
     */
    public final SupportSQLiteStatement acquire() { return new SupportSQLiteStatement(database.getWritableDatabase().compileStatement(createQuery())); }
    public final void release(SupportSQLiteStatement statement) { statement.statement.close(); }
}
