// Stand-in for R8-merged library statics: an icon getter and painterResource.
package i7;

public final class l_2 {
    public static m1.g_2 u() { return new m1.g_2("settings"); }
    public static l1.c_2 x(int id, n0.p_2 composer) { return new l1.c_2(id); }
}
