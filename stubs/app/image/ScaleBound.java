// Stand-in for Coil's coil.size.Dimension.Pixels (Coil is served only as an AAR): a pixel size.
package app.image;

public final class ScaleBound {
    public final int px;
    public ScaleBound(int px) { this.px = px; }
}
