// Stand-in for members R8 merged under this name: androidx.room CursorUtil (column lookup on an android.database.Cursor), an icon getter and painterResource.
package i7;

import android.database.Cursor;

public final class l_2 {
    public static int o(Cursor cursor, String name) { return cursor.getColumnIndexOrThrow(name); }
    public static m1.g_2 u() { return new m1.g_2("settings"); }
    public static l1.c_2 x(int id, n0.p_2 composer) { return new l1.c_2(id); }
}
