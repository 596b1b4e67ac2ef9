// Stand-in for kotlin.text.StringsKt: isBlank.
package p6;

import kotlin.text.StringsKt;

public final class h_2 {
    public static boolean o0(CharSequence s) { return kotlin.text.StringsKt.isBlank(s); }
    public static int l0(CharSequence text, char c, int startIndex, int mask) { return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false); }
    public static CharSequence B0(CharSequence text) { return StringsKt.trim(text); }
    public static boolean e0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }
}
