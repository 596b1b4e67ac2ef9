// Stand-in for R8-merged library statics: an icon getter.
package a;

public final class a_2 {
    public static m1.g_2 w() { return new m1.g_2("display"); }
}
