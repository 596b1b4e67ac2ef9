// Stand-in for kotlin.io.FilesKt: the file extension.
package util;

public final class FileUtils {
    public static String extension(java.io.File file) { return kotlin.io.FilesKt.getExtension(file); }
}
