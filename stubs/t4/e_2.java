// Stand-in for Coil's decoder whose decode body R8 merged into ValueSupplier (Coil is served only as an AAR): compile-only.
package t4;

public class e_2 {
    public static Object a(e_2 decoder) { throw new UnsupportedOperationException("Coil is not on the class path"); }
}
