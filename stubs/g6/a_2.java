// Stand-in for kotlin.jvm.functions.Function0: invoke under its letter a.
package g6;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();
    default Object invoke() { return a(); }
}
