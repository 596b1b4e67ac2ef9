// Stand-in for androidx.webkit.WebViewAssetLoader (not served on Maven Central): https://appassets.androidplatform.net/<path>/... routed to path handlers.
package androidx.webkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import java.util.ArrayList;
import java.util.List;

public final class WebViewAssetLoader {
    public static final String DEFAULT_DOMAIN = "appassets.androidplatform.net";
    private final List<Object[]> routes;
    WebViewAssetLoader(List<Object[]> routes) { this.routes = routes; }
    /**
     * Only https on the default domain matches here; AndroidX's Builder can also set another
     * domain or allow http.
     */
    public WebResourceResponse shouldInterceptRequest(Uri url) { if (url == null || !"https".equals(url.getScheme()) || !DEFAULT_DOMAIN.equals(url.getAuthority()) || url.getPath() == null) return null; for (Object[] route : routes) { String prefix = (String) route[0]; if (url.getPath().startsWith(prefix)) { WebResourceResponse response = ((PathHandler) route[1]).handle(url.getPath().substring(prefix.length())); if (response != null) return response; } } return null; }

    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    public static final class Builder {
        private final List<Object[]> routes = new ArrayList<>();
        public Builder addPathHandler(String path, PathHandler handler) { if (!path.startsWith("/") || !path.endsWith("/")) throw new IllegalArgumentException("Path should start and end with a /: " + path); routes.add(new Object[]{path, handler}); return this; }
        public WebViewAssetLoader build() { return new WebViewAssetLoader(new ArrayList<>(routes)); }
    }

    public static final class AssetsPathHandler implements PathHandler {
        private final Context context;
        public AssetsPathHandler(Context context) { this.context = context; }
        public WebResourceResponse handle(String path) { try { String mime = java.net.URLConnection.guessContentTypeFromName(path); return new WebResourceResponse(mime != null ? mime : "text/plain", null, context.getAssets().open(path)); } catch (java.io.IOException e) { return null; } }
    }
}
