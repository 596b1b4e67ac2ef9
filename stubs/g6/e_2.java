// Stand-in for kotlin.jvm.functions.Function2: invoke under its letter d.
package g6;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object d(Object p1, Object p2);
    default Object invoke(Object p1, Object p2) { return d(p1, p2); }
}
