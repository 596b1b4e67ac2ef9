// Stand-in for androidx.lifecycle.ViewModelProvider.Factory under its R8 name, implemented by i0's merged library kinds (nothing hands one in): create(Class), create(KClass, extras), create(Class, extras).
package androidx.lifecycle;

public interface r0_2 {
    p0_2 b(Class<?> modelClass);
    p0_2 c(kotlin.reflect.KClass<?> modelClass, z3.c_2 extras);
    p0_2 m(Class<?> modelClass, z3.c_2 extras);
}
