// Stand-in for Coil's coil.size.Size (Coil is served only as an AAR), made by PreferenceCollector's merged modes 3 and 4: its two dimensions.
package app.image;

public final class ScaleRange {
    public static final ScaleRange ORIGINAL = new ScaleRange(Unbounded.INSTANCE, Unbounded.INSTANCE);
    public final Object lo;
    public final Object hi;
    public ScaleRange(Object lo, Object hi) { this.lo = lo; this.hi = hi; }
}
