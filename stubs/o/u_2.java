// Stand-in for an R8 outline of StringBuilder.append.
package o;

public final class u_2 {
    public static void E(StringBuilder builder, String a, String b, String c, String d) { builder.append(a).append(b).append(c).append(d); }
}
