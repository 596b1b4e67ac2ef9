// Stand-in for okio.Buffer (okio is not in the build), used by i0's merged OkHttp helper: writeByte, writeUtf8, readByteArray, size.
package n7;

public final class g_2 {
    private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
    public long e;
    public g_2 F(int b) { bytes.write(b); e++; return this; }
    public g_2 L(String text) { byte[] utf8 = text.getBytes(java.nio.charset.StandardCharsets.UTF_8); bytes.write(utf8, 0, utf8.length); e += utf8.length; return this; }
    public byte[] o(long count) { byte[] all = bytes.toByteArray(); bytes.reset(); bytes.write(all, (int) count, all.length - (int) count); e -= count; return java.util.Arrays.copyOf(all, (int) count); }
}
