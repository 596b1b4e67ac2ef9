/*
 * Builds the reader WebView through WebViewFactory under Robolectric and pulls out the single
 * JavaScript bridge it registers. The tests then drive that bridge with raw JSON strings the way
 * page script would. The factory's callbacks append readable strings to calls and parsed events to
 * events, so each test compares those lists after idling the main looper, where the bridge
 * delivers its work. The same view's WebViewClient is exercised through request, which serves the
 * reader page and chooses between the bundled free package and a private full copy according to
 * packageState. ReaderEventParser is also called on its own to check how fields are mapped.
 */
package app.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.content.ReaderSettings;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import app.reader.ReaderEventParser;

@RunWith(RobolectricTestRunner.class)
public class ReaderBridgeTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> calls = new ArrayList<>();
    final List<ReaderEvent> events = new ArrayList<>();
    /**
     * Shared with the factory: opened and settled are expected to turn true once the first page
     * event is handled, and holder is expected to receive the created WebView.
     */
    final n0.y0_2 opened = n0.States.mutableStateOf(false), settled = n0.States.mutableStateOf(false), holder = n0.States.mutableStateOf(null);
    /**
     * The asset loader reads this on every package request. Its second and third values match the
     * first two arguments of BookStore.bookFile, and its flag must be true before a stored full
     * copy is served, so tests replace the value instead of rebuilding the reader.
     */
    final n0.y0_2 packageState = n0.States.mutableStateOf(new ReaderPackageState("book-1", 2, 1, false));
    WebView view;
    ReaderBridge bridge;

    @Before
    public void buildReader() {
        // Each callback records a string such as "page 5/120" or "error boom", which gives one
        // ordered log for all handlers; the key string passed here is what getRootKeyB64 later
        // returns.
        WebViewFactory factory = new WebViewFactory("book-1", ReaderAssets.READER_URL, new Handler(Looper.getMainLooper()), 0L,
                (page, count) -> { calls.add("page " + page + "/" + count); return Unit.INSTANCE; },
                () -> { calls.add("tap"); return Unit.INSTANCE; },
                () -> { calls.add("locked"); return Unit.INSTANCE; },
                message -> { calls.add("error " + message); return Unit.INSTANCE; },
                event -> { events.add((ReaderEvent) event); return Unit.INSTANCE; },
                opened, settled, "a2V5", ReaderAssets.loader(context, new BookStore(context), packageState), new ReaderSettings(), holder);
        view = (WebView) factory.invoke(context);
        // The shadow keeps registered interfaces in a private map. Reading it by reflection avoids
        // depending on the interface name, and the size check ensures the factory adds exactly one
        // bridge.
        Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(view), "javascriptInterfaces");
        assertEquals(1, bridges.size());
        bridge = (ReaderBridge) bridges.values().iterator().next();
    }

    @Test
    public void factoryBuildsTheReaderWebView() {
        ShadowWebView shadow = shadowOf(view);
        // The name is taken from the same map, so this lookup proves the bridge is registered
        // under that name.
        String name = ((Map<String, Object>) ReflectionHelpers.getField(shadow, "javascriptInterfaces")).keySet().iterator().next();
        assertSame(bridge, shadow.getJavascriptInterface(name));
        assertTrue(shadow.getWebViewClient() instanceof ReaderWebViewClient);
        assertEquals(ReaderAssets.READER_URL, shadow.getLastLoadedUrl());
        assertEquals(ReaderAssets.READER_URL, view.getTag());
        assertSame(view, holder.getValue());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertEquals(100, view.getSettings().getTextZoom());
    }

    @Test
    public void pageEventsReachTheHandlerOnTheMainLooper() throws Exception {
        // The event is sent from a separate thread that is joined before the check, so any
        // callback must arrive through the main-looper Handler and nothing is seen until the
        // looper idles. The snake_case page_count key is accepted here.
        Thread pageThread = new Thread(() -> bridge.onReaderEvent("{\"type\":\"pageChanged\",\"page\":5,\"page_count\":120}"));
        pageThread.start();
        pageThread.join();
        assertTrue(calls.isEmpty() && events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("page 5/120"), calls);
        // The first page event also flips both settled and opened to true.
        assertEquals(true, settled.getValue());
        assertEquals(true, opened.getValue());

        // The camelCase pageCount form parses into a second PageChanged, yet the expected call
        // list below shows the page callback only for page 5. imageLoaded becomes an UnknownEvent
        // with no callback, and onReaderReady adds a ReaderReady event.
        bridge.onReaderEvent("{\"type\":\"pageChanged\",\"page\":6,\"pageCount\":120,\"locator\":{\"href\":\"c.html\"}}");
        bridge.onReaderEvent("{\"type\":\"readerTapped\"}");
        bridge.onReaderEvent("{\"type\":\"locked_page_reached\",\"page\":21}");
        bridge.onReaderEvent("{\"type\":\"error\",\"message\":\"boom\"}");
        bridge.onReaderEvent("{\"type\":\"licenseRejected\",\"message\":\"no licence\"}");
        bridge.onReaderEvent("{\"type\":\"imageLoaded\"}");
        bridge.onReaderReady();
        shadowOf(Looper.getMainLooper()).idle();
        // licenseRejected goes through the same error callback as error, carrying its own message.
        assertEquals(List.of("page 5/120", "tap", "locked", "error boom", "error no licence"), calls);
        List<Class<?>> kinds = new ArrayList<>();
        for (ReaderEvent event : events) kinds.add(event.getClass());
        assertEquals(List.of(PageChanged.class, PageChanged.class, ReaderTapped.class, LockedPageReached.class, ErrorEvent.class,
                LicenseRejectedEvent.class, UnknownEvent.class, ReaderReady.class), kinds);
        assertEquals(Integer.valueOf(21), ((LockedPageReached) events.get(3)).page);

        // Resetting settled shows that book_opened sets it again only after a delay: it is still
        // false once queued work runs, and true after the clock advances 280 ms.
        settled.setValue(false);
        bridge.onReaderEvent("{\"type\":\"book_opened\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, settled.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(280));
        assertEquals(true, settled.getValue());
    }

    @Test
    public void unreadablePayloadGoesToTheErrorHandlerOnly() {
        // The log is cleared so the count below covers only these two payloads.
        ShadowLog.clear();
        bridge.onReaderEvent("{not json");
        // Valid JSON that is an array rather than an object is rejected just like the broken text.
        bridge.onReaderEvent("[1,2]");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty() && events.isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ReaderEventErrorHandler.TAG);
        assertEquals(2, logs.size());
        // The log line quotes the bad payload and carries the parse exception.
        assertTrue(logs.get(0).msg.contains("{not json") && logs.get(0).throwable != null);
    }

    @Test
    public void rootKeyOrEmpty() {
        assertEquals("a2V5", bridge.getRootKeyB64());
        // A bridge whose supplier holds null reports an empty string, not null.
        assertEquals("", new ReaderBridge("book-1", bridge.listener, new ValueSupplier(0, null)).getRootKeyB64());
    }

    @Test
    public void assetLoaderServesThePageAndThePackage() throws Exception {
        // Requests go through the client's shouldInterceptRequest, so this covers the same routing
        // the WebView uses.
        WebResourceResponse page = request(ReaderAssets.READER_URL);
        assertEquals("text/html", page.getMimeType());
        assertTrue(new String(bytes(page.getData()), "UTF-8").contains("onReaderEvent"));
        // A .kbf path on another host is not intercepted and returns null, which leaves it to the
        // network.
        assertNull(request("https://example.org/kbf/book.kbf"));

        byte[] free = bytes(context.getAssets().open("book/book_free.kbf"));
        // With the flag false, the bundled asset is served byte for byte. A header ending in
        // -Kbf-Source names the copy, CORS is open to any origin, and no-store keeps any cache
        // from reusing the bytes.
        WebResourceResponse bundled = request(ReaderAssets.PACKAGE_URL);
        assertEquals("application/octet-stream", bundled.getMimeType());
        assertEquals(200, bundled.getStatusCode());
        assertEquals("bundled-free-kbf", source(bundled));
        assertEquals("*", bundled.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertTrue(bundled.getResponseHeaders().get("Cache-Control").contains("no-store"));
        assertArrayEquals(free, bytes(bundled.getData()));

        // A full copy on disk is not enough by itself: until packageState marks the package as
        // full, the free bundle is still served.
        File full = new BookStore(context).bookFile(2, 1, "book-1");
        try (FileOutputStream out = new FileOutputStream(full)) {
            out.write("FULL".getBytes("UTF-8"));
        }
        assertEquals("bundled-free-kbf", source(request(ReaderAssets.PACKAGE_URL)));
        packageState.setValue(new ReaderPackageState("book-1", 2, 1, true));
        WebResourceResponse privateCopy = request(ReaderAssets.PACKAGE_URL);
        assertEquals("private-full-kbf", source(privateCopy));
        assertArrayEquals("FULL".getBytes("UTF-8"), bytes(privateCopy.getData()));
        // Version 3 has no stored file, so the loader falls back to the free bundle even though
        // the state says full.
        packageState.setValue(new ReaderPackageState("book-1", 3, 1, true));
        assertArrayEquals(free, bytes(request(ReaderAssets.PACKAGE_URL).getData()));
    }

    @Test
    public void parserReadsEachEventsFields() throws Exception {
        // The payload mixes key styles: snake_case names, fragmentIndex in camelCase, and page as
        // the string "7", which the parser turns into the int 7.
        String json = "{\"type\":\"page_changed\",\"page\":\"7\",\"page_count\":90,\"source_page_number\":12,\"display_page_label\":\"xii\","
                + "\"page_number_visible\":true,\"locator\":{\"href\":\"c.html#a\"},\"fragmentIndex\":1,\"source\":\"scroll\"}";
        PageChanged page = (PageChanged) ReaderEventParser.parse(json);
        assertEquals(7, page.page);
        assertEquals(90, page.pageCount);
        assertEquals(Integer.valueOf(12), page.sourcePageNumber);
        assertEquals("xii", page.displayPageLabel);
        assertEquals(Boolean.TRUE, page.pageNumberVisible);
        // The locator object is kept as JSON text, and the whole input is kept as rawPayload.
        assertEquals("c.html#a", new JSONObject(page.locatorJson).getString("href"));
        assertEquals(Integer.valueOf(1), page.fragmentIndex);
        assertEquals("scroll", page.source);
        assertEquals(json, page.rawPayload);

        // start_offset and endOffset are both read, and the integer y of 20 becomes 20f.
        TextSelection selection = (TextSelection) ReaderEventParser.parse(
                "{\"type\":\"textSelected\",\"quote\":\"word\",\"blockId\":\"b3\",\"start_offset\":2,\"endOffset\":6,\"rect\":{\"x\":10.5,\"y\":20}}");
        assertEquals("word", selection.quote);
        assertEquals("b3", selection.blockId);
        assertEquals(Integer.valueOf(2), selection.startOffset);
        assertEquals(Integer.valueOf(6), selection.endOffset);
        assertEquals(Float.valueOf(10.5f), selection.rectX);
        assertEquals(Float.valueOf(20f), selection.rectY);

        SearchResultsReady results = (SearchResultsReady) ReaderEventParser.parse("{\"type\":\"searchResultsReady\",\"query\":\"ab\",\"results\":[{\"page\":3}]}");
        assertEquals(3, new JSONArray(results.resultsJson).getJSONObject(0).getInt("page"));
        // A missing action and a missing error message both come back as empty strings, and an
        // unrecognised type keeps its name in UnknownEvent.
        BookmarkChanged bookmark = (BookmarkChanged) ReaderEventParser.parse("{\"type\":\"bookmarkChanged\",\"page\":4,\"is_bookmarked\":true}");
        assertEquals("", bookmark.action);
        assertEquals(Boolean.TRUE, bookmark.isBookmarked);
        SettingsChanged settings = (SettingsChanged) ReaderEventParser.parse("{\"type\":\"settingsChanged\",\"settings\":{\"fontScale\":1.2}}");
        assertEquals(1.2, settings.settings.getDouble("fontScale"), 1e-9);
        assertEquals("", ((ErrorEvent) ReaderEventParser.parse("{\"type\":\"error\"}")).message);
        assertEquals("mystery", ((UnknownEvent) ReaderEventParser.parse("{\"type\":\"mystery\"}")).type);
    }

    private WebResourceResponse request(String url) {
        // A minimal GET request for a subframe; only the URL varies between calls.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        return shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request);
    }

    /**
     * The header is matched by suffix, so its prefix does not matter; the result is null when no
     * such header exists.
     */
    private static String source(WebResourceResponse response) {
        for (Map.Entry<String, String> header : response.getResponseHeaders().entrySet()) {
            if (header.getKey().endsWith("-Kbf-Source")) return header.getValue();
        }
        return null;
    }

    private static byte[] bytes(InputStream in) throws Exception {
        // Fails fast when a response has no body, then closes the stream after copying it.
        assertNotNull(in);
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toByteArray();
        }
    }
}
