/*
 * Parses one JSON message from the reader page into a ReaderEvent by normalising its type and
 * reading each field through lenient lookups. The value helper tries every key as written and then
 * in snake_case. The string, integer, decimal and bool helpers convert what it finds and return
 * null for anything absent or unreadable. Most events take these nullable values as they are, and
 * orZero and orEmpty give defaults for the few that need one. Each event is built with the raw
 * payload text, except FullAccessRequested.
 */
package app.reader;

import app.reader.kbf.FullAccessRequested;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one JSON message of the reader page, {"type": ..., fields...}, into its event. The type
 * and every field may be written in camelCase or snake_case (pageChanged, page_changed). A type
 * the app does not know gives UnknownEvent; a payload that is not a JSON object throws.
 */
public final class ReaderEventParser {

    /**
     * Only a payload that is not a JSON object throws; missing or malformed fields become null or
     * a default, never an exception.
     */
    public static ReaderEvent parse(String payload) throws JSONException {
        JSONObject m = new JSONObject(payload);
        String type = m.optString("type", "");
        // The type loses every character outside A-Z, a-z and 0-9 and is lowercased, so
        // page_changed, pageChanged and Page-Changed all reach pagechanged; a missing type becomes
        // the empty string and falls to default.
        switch (type.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT)) {
            case "readerready":
                return new ReaderReady(payload);
            case "bookopened":
                return new BookOpened(payload);
            case "pagechanged":
                // Page and page count fall back to 0 when absent or unreadable; every other field
                // stays null.
                return new PageChanged(orZero(integer(m, "page", "pageNumber")), orZero(integer(m, "pageCount", "totalPages")), integer(m, "sourcePageNumber"), integer(m, "displayPageNumber"), string(m, "displayPageLabel"), bool(m, "pageNumberVisible"), locator(m), integer(m, "visualPageIndex"), integer(m, "visualPageCount"), string(m, "visualPageId"), integer(m, "fragmentIndex"), integer(m, "fragmentCount"), string(m, "source"), payload);
            case "pagerendered":
                return new PageRendered(integer(m, "page", "pageNumber"), integer(m, "pageCount", "totalPages"), payload);
            case "navigationsettled":
                return new NavigationSettled(integer(m, "page", "pageNumber"), integer(m, "pageIndex"), locator(m), payload);
            case "navigationrequested":
                return new NavigationRequested(integer(m, "page", "pageNumber"), integer(m, "pageIndex"), string(m, "action"), payload);
            case "readertapped":
                return new ReaderTapped(payload);
            case "chapterselected":
                return new ChapterSelected(string(m, "chapterId"), string(m, "title"), string(m, "anchor"), integer(m, "page", "pageNumber"), locator(m), payload);
            case "bookmarkchanged":
                // isBookmarked is tried before bookmarked and the first present one wins; a
                // missing action becomes the empty string.
                return new BookmarkChanged(orEmpty(string(m, "action")), integer(m, "page", "pageNumber"), string(m, "title"), locator(m), bool(m, "isBookmarked", "bookmarked"), payload);
            case "annotationchanged":
                return new AnnotationChanged(orEmpty(string(m, "action")), integer(m, "page", "pageNumber"), string(m, "quote", "text"), string(m, "note"), string(m, "color"), locator(m), payload);
            // Both spellings of the type produce the same TextSelection.
            case "textselected":
            case "textselection": {
                JSONObject rect = m.optJSONObject("rect");
                Float rectX = decimal(m, "rectX");
                Float rectY = decimal(m, "rectY");
                // Top-level rectX and rectY win; only a missing one is read from the nested rect
                // object, e.g. {"rect":{"x":10,"y":20}} with no rectX or rectY gives 10.0 and
                // 20.0.
                return new TextSelection(orEmpty(string(m, "quote", "text")), string(m, "normalizedQuote"), integer(m, "page", "pageNumber"), integer(m, "sourcePageNumber"), string(m, "blockId"), string(m, "anchor"), string(m, "contextBefore"), string(m, "contextAfter"), integer(m, "startOffset"), integer(m, "endOffset"), rectX == null && rect != null ? decimal(rect, "x") : rectX, rectY == null && rect != null ? decimal(rect, "y") : rectY, locator(m), payload);
            }
            case "searchrequested":
                return new SearchRequested(string(m, "query"), payload);
            case "searchresultsready": {
                JSONArray results = m.optJSONArray("results");
                // A results array is written back out as JSON text; otherwise a resultsJson string
                // is used, and with neither the event gets [] so it always carries array text.
                String resultsJson = results != null ? results.toString() : string(m, "resultsJson");
                return new SearchResultsReady(orEmpty(string(m, "query")), resultsJson != null ? resultsJson : "[]", payload);
            }
            case "searchresultselected":
                return new SearchResultSelected(integer(m, "page", "pageNumber"), string(m, "query"), string(m, "anchor"), locator(m), payload);
            case "settingschanged": {
                JSONObject settings = m.optJSONObject("settings");
                // Without a nested settings object the whole message, type key included, is handed
                // over as the settings.
                return new SettingsChanged(settings != null ? settings : m, payload);
            }
            case "footnoteopened":
                return new FootnoteOpenedEvent(integer(m, "page", "pageNumber"), string(m, "footnoteId"), string(m, "label"), string(m, "text"), payload);
            case "footnoteclosed":
                return new FootnoteClosedEvent(string(m, "footnoteId"), payload);
            case "lockedpagereached":
                return new LockedPageReached(integer(m, "page", "pageNumber"), payload);
            case "licenseverified":
                return new LicenseVerified(payload);
            case "licenserejected":
                return new LicenseRejectedEvent(orEmpty(string(m, "message")), payload);
            case "error":
                return new ErrorEvent(orEmpty(string(m, "message", "error")), payload);
            case "imagemissing":
                return new ImageMissingEvent(string(m, "assetId"), string(m, "src"), payload);
            case "debuglog":
                return new DebugLog(orEmpty(string(m, "message")), payload);
            case "fullaccessrequested":
                return new FullAccessRequested();
            default:
                // The raw type is kept, not the normalised one, so Zoom_Changed arrives as
                // written.
                return new UnknownEvent(type, payload);
        }
    }

    // The first present, non-null value among the keys, each tried as written and in snake_case.
    private static Object value(JSONObject m, String... keys) {
        for (String key : keys) {
            // Each key is tried as given and then with an underscore before every capital,
            // lowercased: pageCount, then page_count. Both spellings of one key are tried before
            // the next key.
            for (String name : new String[]{key, key.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT)}) {
                Object value = m.opt(name);
                // JSON null counts as absent, so the lookup moves on to the next spelling or key.
                if (value != null && value != JSONObject.NULL) {
                    return value;
                }
            }
        }
        return null;
    }

    private static String string(JSONObject m, String... keys) {
        Object value = value(m, keys);
        return value != null ? value.toString() : null;
    }

    private static Integer integer(JSONObject m, String... keys) {
        Object value = value(m, keys);
        if (value instanceof Number) {
            // Numbers are truncated toward zero, e.g. 3.9 gives 3.
            return ((Number) value).intValue();
        }
        try {
            // Text is trimmed and parsed, so " 12 " gives 12, while 12.5 or abc gives null instead
            // of throwing.
            return value != null ? Integer.valueOf(value.toString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Float decimal(JSONObject m, String... keys) {
        Object value = value(m, keys);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return value != null ? Float.valueOf(value.toString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Boolean bool(JSONObject m, String... keys) {
        Object value = value(m, keys);
        // A JSON boolean is used as is; any other value is true only when its text is true in any
        // case, so 1 or yes gives false; absent gives null.
        return value instanceof Boolean ? (Boolean) value : value != null ? Boolean.valueOf("true".equalsIgnoreCase(value.toString())) : null;
    }

    // The locator as JSON text: locatorJson as given, or the locator object written out.
    private static String locator(JSONObject m) {
        String locatorJson = string(m, "locatorJson");
        // locatorJson wins; otherwise a locator object is written out as compact JSON text, and a
        // locator string is returned unchanged.
        return locatorJson != null ? locatorJson : string(m, "locator");
    }

    private static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
