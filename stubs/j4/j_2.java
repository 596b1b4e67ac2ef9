// Stand-in for androidx.sqlite SupportSQLiteStatement: hands on to android.database.sqlite.SQLiteStatement (value first, then index, as the callers write it).
package j4;

import android.database.sqlite.SQLiteStatement;

public final class j_2 {
    public final SQLiteStatement statement;
    public j_2(SQLiteStatement statement) { this.statement = statement; }
    public void n(long value, int index) { statement.bindLong(index, value); }
    public void y(String value, int index) { statement.bindString(index, value); }
    public void k(int index) { statement.bindNull(index); }
    public long b() { return statement.executeInsert(); }
}
