// Stand-in for kotlin.jvm.internal.Intrinsics.
package h6;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    public static void e(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
