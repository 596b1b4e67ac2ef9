// Stand-in for Coil's coil.size.Dimension.Undefined (Coil is served only as an AAR): no bound.
package app.image;

public final class Unbounded {
    public static final Unbounded INSTANCE = new Unbounded();
}
