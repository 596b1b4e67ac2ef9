// Stand-in for kotlin.jvm.functions.Function1: invoke under its letter g.
package g6;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object g(Object p1);
    default Object invoke(Object p1) { return g(p1); }
}
