// Stand-in for kotlin.io.FilesKt.
package e6;

import java.io.File;

public final class k_2 {
    public static File L(File base, String relative) { return kotlin.io.FilesKt.resolve(base, relative); }
}
