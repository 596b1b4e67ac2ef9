// Stand-in for androidx.room CursorUtil: column lookup on an android.database.Cursor.
package i7;

import android.database.Cursor;

public final class l_2 {
    public static int o(Cursor cursor, String name) { return cursor.getColumnIndexOrThrow(name); }
}
