// Stand-in for kotlin.io.CloseableKt: closeFinally.
package a;

import java.io.Closeable;

public final class a_2 {
    public static void g(java.io.Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
    public static m1.g_2 w() { return new m1.g_2("display"); }
}
