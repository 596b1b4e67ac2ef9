// Stand-in for androidx.room EntityInsertionAdapter: one compiled insert statement over android.database.sqlite.
package e4;

import android.database.sqlite.SQLiteOpenHelper;

public abstract class r_2 {
    public final SQLiteOpenHelper database;
    public r_2(SQLiteOpenHelper database) { this.database = database; }
    public abstract String c();
    public abstract void bind(j4.j_2 statement, Object entity);
    public final j4.j_2 acquire() { return new j4.j_2(database.getWritableDatabase().compileStatement(c())); }
    public final void release(j4.j_2 statement) { statement.statement.close(); }
}
