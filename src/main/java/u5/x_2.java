package u5;

import org.json.JSONObject;

public final class x_2 {
    public static String T(String value) { return JSONObject.quote(value); }
    public static String U(String value) { return value == null ? "null" : T(value); }
}
