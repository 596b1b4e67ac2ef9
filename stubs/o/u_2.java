// Stand-in for R8's outlined helpers parked in this package (no library API): string joins and hash steps.
package o;

public final class u_2 {
    public static int w(float value, int hash, int factor) { return (hash + Float.hashCode(value)) * factor; }
    public static String z(String a, String b, String c) { return a + b + c; }
}
