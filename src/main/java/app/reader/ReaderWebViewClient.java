/*
 * WebViewClient for the reader. It serves requests through a WebViewAssetLoader, and when a page
 * finishes loading it validates the reader settings and pushes them into the page as a script.
 * After evaluation the EvaluationCallback validates the same settings again, so validation runs
 * both before and after each settings script.
 */
package app.reader;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;
import app.content.ReaderSettings;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderWebViewClient extends WebViewClient {

    public final WebViewAssetLoader routes;

    public final ReaderSettings readerState;

    public ReaderWebViewClient(WebViewAssetLoader routes, ReaderSettings readerState) {
        this.routes = routes;
        this.readerState = readerState;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The superclass runs first. The settings script is sent after it, each time the WebView
        // reports a finished page.
        super.onPageFinished(view, url);
        ReaderSettings readerState = this.readerState;
        ReaderScripts.validate(readerState);
        view.evaluateJavascript(ReaderScripts.buildSettingsScript(readerState), new EvaluationCallback(readerState, 0));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // A null response from the loader leaves the request to the WebView's normal loading.
        Uri url = request.getUrl();
        // serve matching local asset paths, first handler with a response wins
        return this.routes.shouldInterceptRequest(url);
    }
}
