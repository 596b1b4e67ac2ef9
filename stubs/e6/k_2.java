// Stand-in for kotlin.io.FilesKt: resolve.
package e6;

import java.io.File;

public final class k_2 {
    public static java.io.File L(java.io.File base, String relative) { return kotlin.io.FilesKt.resolve(base, relative); }
}
