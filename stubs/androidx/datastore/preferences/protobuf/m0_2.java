// Stand-in for ViewModelProvider.Factory's default create(KClass, extras), which R8 parked under this name.
package androidx.datastore.preferences.protobuf;

public final class m0_2 {
    public static androidx.lifecycle.p0_2 a(androidx.lifecycle.r0_2 factory, kotlin.reflect.KClass<?> modelClass, z3.c_2 extras) { return factory.m(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass), extras); }
}
