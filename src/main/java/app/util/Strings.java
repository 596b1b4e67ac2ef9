package app.util;

/**
 * String joins that R8 outlined from the event classes' toString.
 */
public final class Strings {
    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
