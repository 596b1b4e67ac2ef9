// Stand-in for androidx.sqlite SupportSQLiteStatement: hands on to android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

/**
 * A final class wrapping one SQLiteStatement, where androidx.sqlite declares an interface.
 */
public final class SupportSQLiteStatement {
    public final SQLiteStatement statement;
    public SupportSQLiteStatement(SQLiteStatement statement) { this.statement = statement; }
    public void bindLong(int index, long value) { statement.bindLong(index, value); }
    public void bindString(int index, String value) { statement.bindString(index, value); }
    public void bindNull(int index) { statement.bindNull(index); }
    public long executeInsert() { return statement.executeInsert(); }
}
