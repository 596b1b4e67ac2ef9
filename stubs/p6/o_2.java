// Stand-in for kotlin.text.StringsKt: startsWith.
package p6;

import kotlin.text.StringsKt;

public final class o_2 {
    public static boolean b0(String s, String prefix, boolean ignoreCase) { return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase); }
    public static boolean V(String a, String b) { return StringsKt.equals(a, b, true); }
}
