package u5;

import app.content.ReaderSettings;
import collections.MapUtils;

import java.util.Map;

import kotlin.Pair;

/**
 * Static members R8 merged into one class: kotlin's mapOf and the reader-script helpers of
 * collections.MapUtils.
 */
public final class x_2 {
    public static Map Q(Pair[] pairs) { return kotlin.collections.MapsKt.mapOf(pairs); }
    public static String T(String text) { return MapUtils.quote(text); }
    public static String U(String text) { return text == null ? "null" : MapUtils.quote(text); }
    public static ReaderSettings y(ReaderSettings settings) { return MapUtils.validate(settings); }
    public static String D(ReaderSettings settings) { return MapUtils.buildSettingsScript(settings); }
}
