// Stand-in for kotlin.text.StringsKt: isBlank.
package p6;

public final class h_2 {
    public static boolean o0(CharSequence s) { return kotlin.text.StringsKt.isBlank(s); }
}
