// Stand-in for kotlin.io.CloseableKt: closeFinally.
package a;

import java.io.Closeable;

public final class a_2 {
    public static void g(java.io.Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
