// Stand-in for kotlin.text.StringsKt: trim, isBlank, contains, substringAfter, substringBefore.
package text;

public final class BlankStrings {
    public static CharSequence trim(String text) { return kotlin.text.StringsKt.trim((CharSequence) text); }
    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
    public static boolean contains(String text, char c) { return kotlin.text.StringsKt.contains(text, c, false); }
    public static String substringAfter(String text, char delimiter, String missing) { return kotlin.text.StringsKt.substringAfter(text, delimiter, missing); }
    public static String substringBefore(String text, String delimiter) { return kotlin.text.StringsKt.substringBefore(text, delimiter, text); }
}
