// Stand-in for kotlin.ranges.RangesKt: coerceIn for floats.
package ranges;

public final class MathUtils {
    public static float clamp(float value, float min, float max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }
}
