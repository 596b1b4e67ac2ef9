// Stand-in for kotlin.io.CloseableKt.
package a;

import java.io.Closeable;

public final class a_2 {
    public static void g(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
