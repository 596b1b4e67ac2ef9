// Stand-in for kotlin.text.StringsKt (StringsJVM).
package p6;

import kotlin.text.StringsKt;

public final class o_2 {
    public static boolean b0(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
}
