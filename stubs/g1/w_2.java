// Stand-in for androidx.compose.ui.graphics.Color (sRGB, packed as ARGB in the high 32 bits): copy(alpha) and toArgb.
package g1;

public final class w_2 {
    public static long b(float alpha, long color) { return ((long) ((argb(color) & 0x00FFFFFF) | (Math.round(alpha * 255f) << 24))) << 32; }
    public static int argb(long color) { return (int) (color >>> 32); }
}
