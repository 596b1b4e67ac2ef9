// Stand-in for kotlin.jvm.functions.Function3: invoke under its letter c.
package g6;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object c(Object p1, Object p2, Object p3);
    default Object invoke(Object p1, Object p2, Object p3) { return c(p1, p2, p3); }
}
