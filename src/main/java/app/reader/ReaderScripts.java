/*
 * Builds the JavaScript the app runs in the reader page and prepares the values it carries. quote
 * and quoteOrNull make string literals, and validate clamps settings. buildSettingsScript always
 * passes the settings through validate before writing each one into a postMessage call.
 * jsonStrings reads string lists back out of JSON arrays.
 */
package app.reader;

import app.content.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the scripts the app evaluates in the reader page.
 */
public final class ReaderScripts {

    /** A JavaScript string literal for the text, quotes and escapes included. */
    public static String quote(String text) {
        return JSONObject.quote(text);
    }

    /** The quoted text, or the literal null for none. */
    public static String quoteOrNull(String text) {
        // Null becomes the bare word null, so the script receives a JavaScript null rather than a
        // string.
        return text == null ? "null" : quote(text);
    }

    /**
     * The settings as the page may apply them: font scale within 0.7..1.6 and line height within
     * 1.4..2.4, the bounds the settings screen and the saved settings keep.
     */
    public static ReaderSettings validate(ReaderSettings settings) {
        // Values outside a range are pulled to the nearest bound, e.g. 2.0 becomes 1.6 and 0.5
        // becomes 0.7; values inside pass unchanged.
        float fontScale = Math.max(0.7f, Math.min(1.6f, settings.fontScale));
        float lineHeight = Math.max(1.4f, Math.min(2.4f, settings.lineHeight));
        // Every other field is copied unchanged into a new settings object.
        return ReaderSettings.create(fontScale, lineHeight, settings.fontFamily, settings.themeMode, settings.showPageNumbers, settings.showProgress, settings.fullScreen, settings.pageTurnMode, settings.pageTurnDirection, settings.pageLayoutMode, settings.flowPageNumberMode, settings.paginationEngine);
    }

    /**
     * The script that hands the settings to the page as a message, under the keys the page's
     * settingsChanged event uses.
     */
    public static String buildSettingsScript(ReaderSettings readerSettings) {
        ReaderSettings settings = validate(readerSettings);
        JSONObject json = new JSONObject();
        try {
            // The float widens to double, so the page sees its binary value, e.g. 1.1f is written
            // as 1.100000023841858.
            json.put("fontScale", (double) settings.fontScale);
            json.put("lineHeight", (double) settings.lineHeight);
            // Enums go out by constant name, so the page must match those names exactly.
            json.put("fontFamily", settings.fontFamily.name());
            json.put("themeMode", settings.themeMode.name());
            json.put("showPageNumbers", settings.showPageNumbers);
            json.put("showProgress", settings.showProgress);
            json.put("fullScreen", settings.fullScreen);
            json.put("pageTurnMode", settings.pageTurnMode.name());
            json.put("pageTurnDirection", settings.pageTurnDirection.name());
            json.put("pageLayoutMode", settings.pageLayoutMode.name());
            json.put("flowPageNumberMode", settings.flowPageNumberMode.name());
            json.put("paginationEngine", settings.paginationEngine.name());
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked so callers need no handling.
            throw new IllegalStateException(e);
        }
        // The object is concatenated as JSON text, which is also a valid JavaScript object
        // literal.
        return "window.postMessage({type:'reader.android.settings',settings:" + json + "},'*');";
    }

    /** The non-blank strings of a JSON array; none for a missing array. */
    public static List<String> jsonStrings(JSONArray array) {
        List<String> strings = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i, "");
                // Blank entries are skipped, but kept ones are not trimmed, so " a " keeps its
                // spaces.
                if (!value.trim().isEmpty()) {
                    strings.add(value);
                }
            }
        }
        return strings;
    }
}
