// Stand-in for kotlin.ranges.ClosedFloatRange: a float range with both ends.
package m6;

public final class a_2 {
    public final float start;
    public final float endInclusive;

    public a_2(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
