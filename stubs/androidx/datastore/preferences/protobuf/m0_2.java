// Stand-in for R8 outlines of String.hashCode folding and StringBuilder.append.
package androidx.datastore.preferences.protobuf;

public final class m0_2 {
    public static int o(int accumulator, int multiplier, String value) { return (accumulator + value.hashCode()) * multiplier; }
    public static String w(StringBuilder builder, String a, String b) { return builder.append(a).append(b).toString(); }
}
