// Stand-in for members R8 merged under this name: an icon getter and Compose Rect(offset, size).
package a;

import java.io.Closeable;

public final class a_2 {
    public static m1.g_2 w() { return new m1.g_2("display"); }
    public static androidx.compose.ui.geometry.Rect b(long offset, long size) { float x = Float.intBitsToFloat((int) (offset >> 32)), y = Float.intBitsToFloat((int) offset); return new androidx.compose.ui.geometry.Rect(x, y, x + Float.intBitsToFloat((int) (size >> 32)), y + Float.intBitsToFloat((int) size)); }
}
