// Stand-in for androidx.room RoomSQLiteQuery: SQL text with its bound arguments, bound onto an android.database.sqlite program.
package androidx.room;

import android.database.sqlite.SQLiteProgram;

public final class RoomSQLiteQuery {
    public final String sql;
    public final Object[] args;
    private RoomSQLiteQuery(String sql, int argumentCount) { this.sql = sql; this.args = new Object[argumentCount]; }
    public static RoomSQLiteQuery acquire(String sql, int argumentCount) { return new RoomSQLiteQuery(sql, argumentCount); }
    public void bindLong(int index, long value) { args[index - 1] = value; }
    public void bindString(int index, String value) { args[index - 1] = value; }
    /**
     * Binds only null, long and string values; Room also binds doubles and blobs.
     */
    public void bindTo(SQLiteProgram program) { for (int i = 0; i < args.length; i++) { if (args[i] == null) program.bindNull(i + 1); else if (args[i] instanceof Long) program.bindLong(i + 1, (Long) args[i]); else program.bindString(i + 1, (String) args[i]); } }
    public void release() { java.util.Arrays.fill(args, null); }
}
