// Stand-in for R8 outlines of StringBuilder.append.
package app.util;

public final class Strings {
    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) { builder.append(a).append(b).append(c).append(d); }
    public static String concat(String a, String b, String c) { return a + b + c; }
}
