/*
 * Builds the reader's WebView for a given Context. It configures the view's settings, wires a
 * JavaScript bridge around a ReaderEventHandler that gets the stored callbacks and state holders,
 * installs a ReaderWebViewClient, publishes the view into webViewHolder and starts loading url.
 * Each invoke creates a fresh WebView, handler and bridge, while the callbacks and state holders
 * passed in are shared by all of them.
 */
package app.reader;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;
import app.content.ReaderSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewFactory implements Function1 {
    public final String bookId;
    public final String url;
    public final Handler handler;
    public final long timeoutMs;
    public final Function2 onPageLoaded;
    public final Function0 onPageStarted;
    public final Function0 onError;
    public final Function1 onReady;
    public final Function1 onFinished;
    public final n0.y0_2 loadingState;
    public final n0.y0_2 errorState;
    public final String token;
    public final WebViewAssetLoader tracker;
    public final ReaderSettings logger;
    public final n0.y0_2 webViewHolder;

    public WebViewFactory(String bookId, String url, Handler handler, long timeoutMs, Function2 onPageLoaded,
                          Function0 onPageStarted, Function0 onError, Function1 onReady,
                          Function1 onFinished, n0.y0_2 loadingState, n0.y0_2 errorState,
                          String token, WebViewAssetLoader tracker, ReaderSettings logger, n0.y0_2 webViewHolder) {
        this.bookId = bookId;
        this.url = url;
        this.handler = handler;
        this.timeoutMs = timeoutMs;
        this.onPageLoaded = onPageLoaded;
        this.onPageStarted = onPageStarted;
        this.onError = onError;
        this.onReady = onReady;
        this.onFinished = onFinished;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.token = token;
        this.tracker = tracker;
        this.logger = logger;
        this.webViewHolder = webViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "ctx");
        WebView webView = new WebView(context);
        // -1 is MATCH_PARENT for both width and height, so the view fills its container.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, the normal HTTP cache behaviour.
        settings.setCacheMode(-1);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        // Fixes text zoom at 100 percent and, with the lines that follow, turns off wide viewport,
        // overview mode and zooming, so the page renders at device width without user or system
        // scaling.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        // This static call affects every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        String str = this.bookId;
        // One handler per view gets every stored callback, the Android Handler, the timeout, url
        // and both state holders.
        ReaderEventHandler cacheStore = new ReaderEventHandler(str, this.handler, this.timeoutMs, this.onPageLoaded, this.onPageStarted, this.onError, this.onReady, this.onFinished, this.url, this.loadingState, this.errorState);
        ValueSupplier cacheEntry = new ValueSupplier(0, this.token);
        // The interface must be added before loadUrl, because WebView exposes objects added with
        // addJavascriptInterface only to pages loaded after the call.
        webView.addJavascriptInterface(new ReaderBridge(str, cacheStore, cacheEntry), "KetabnowAndroid");
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setWebViewClient(new ReaderWebViewClient(this.tracker, this.logger));
        // The holder receives the view before loading starts, and the tag records the url the view
        // was created for.
        this.webViewHolder.setValue(webView);
        String str2 = this.url;
        webView.setTag(str2);
        webView.loadUrl(str2);
        return webView;
    }
}
