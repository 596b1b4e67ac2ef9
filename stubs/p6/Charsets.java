// Stand-in for kotlin.text.Charsets: UTF_8.
package p6;

public final class Charsets {
    public static final java.nio.charset.Charset a = kotlin.text.Charsets.UTF_8;
}
