// Stand-in for kotlin.text.StringsKt members (isBlank, indexOf, trim, contains).
package p6;

import kotlin.text.StringsKt;

public final class h_2 {
    public static boolean o0(CharSequence s) { return kotlin.text.StringsKt.isBlank(s); }
    public static int l0(CharSequence text, char c, int startIndex, int mask) { return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false); }
    public static boolean e0(CharSequence a, CharSequence b, boolean c) { return StringsKt.contains(a, b, c); }
    public static CharSequence B0(CharSequence text) { return StringsKt.trim(text); }
    public static String D0(String s, char c) { return kotlin.text.StringsKt.trimEnd(s, new char[] { c }); }
    public static String A0(String s, int n) { return kotlin.text.StringsKt.take(s, n); }
}
