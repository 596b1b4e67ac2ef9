// Stand-in for R8's outlined helpers parked in this package (no library API): string joins and hash steps; and ViewModelProvider.Factory's default create(KClass, extras).
package androidx.datastore.preferences.protobuf;

public final class m0_2 {
    public static androidx.lifecycle.p0_2 a(androidx.lifecycle.r0_2 factory, kotlin.reflect.KClass<?> modelClass, z3.c_2 extras) { return factory.m(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass), extras); }
    public static int o(int hash, int factor, String value) { return (hash + value.hashCode()) * factor; }
    public static int p(Object value, int hash, int factor) { return (hash + value.hashCode()) * factor; }
    public static String r(int a, int b, String prefix, String middle) { return prefix + a + middle + b; }
    public static String t(String prefix, int value) { return prefix + value; }
    public static String w(StringBuilder builder, String a, String b) { return builder.append(a).append(b).toString(); }
    public static StringBuilder z(String a, String b, String c, String d, String e) { return new StringBuilder(a).append(b).append(c).append(d).append(e); }
}
