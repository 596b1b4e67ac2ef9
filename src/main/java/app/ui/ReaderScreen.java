/*
 * Draws the reader for one book from a composable render call, keeping four values in composer
 * slots: the package state, a settled flag, an asset loader built on that package state, and two
 * swipe start floats. Each pass refreshes the package state and hands AndroidView a WebViewFactory
 * wired to the session's ready state and WebView holder. Page events go through a sink that
 * handles licence rejection before reaching the KbfEventHandler. After the view, a held navigation
 * is resent when the session is ready, a swipe-to-back touch listener is attached, and the page
 * number is drawn when enabled.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.webkit.WebViewAssetLoader;

import java.util.List;

import app.content.ContentCache;
import app.content.ReaderSettings;
import app.host.HostActivity;
import app.install.KbfEventHandler;
import app.install.LicenseRejectedTask;
import app.install.ReaderSession;
import app.reader.ActionLambda;
import app.reader.BookStore;
import app.reader.LicenseRejectedEvent;
import app.reader.ReaderAssets;
import app.reader.ReaderPackageState;
import app.reader.TextComposable;
import app.reader.WebViewFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The reader screen: the reader page in a WebView (WebViewFactory, kept across passes) serving the
 * book's package for its ReaderPackageState, with the page number under it. The page's events go
 * to the five callbacks and to onEvent, the KbfEventHandler, whose session owns the WebView holder
 * and the opened state that its navigation waits for.
 */
public final class ReaderScreen {
    private ReaderScreen() {
    }

    public static void render(String bookId, int contentVersion, int keyVersion, boolean preferFull, ReaderSettings settings, String title, Integer startPage, Integer pageCount, long timestamp,
            String locator, String coverUrl, String fontName, int version, String token, long fontSize, long lineSpacing, List chapters, z0.o_2 modifier, Function0 onBack,
            Function2 onPageChange, Function0 onRetry, Function0 onDismiss, Function1 onLoad, Function1 onEvent, n0.p_2 composer, int changed, int changed1, int changed2) {
        // onEvent must be a KbfEventHandler, or this cast throws. Its session supplies the ready
        // state, the WebView holder and the navigation resend used further down.
        KbfEventHandler router = (KbfEventHandler) onEvent;
        ReaderSession session = router.viewModel;
        Context context = composer.context();
        composer.S(-1505446384);
        Object remembered = composer.I();
        // Each of the four slots below is built only when I() returns the n0.l_2.a marker, and is
        // then handed to c0. Otherwise the returned object is cast and used, so the loader keeps
        // the package state holder it was first built with.
        if (remembered == n0.l_2.a) {
            remembered = n0.States.mutableStateOf(new ReaderPackageState(bookId, contentVersion, keyVersion, preferFull));
            composer.c0(remembered);
        }
        n0.y0_2 packageState = (n0.y0_2) remembered;
        Object settled = composer.I();
        if (settled == n0.l_2.a) {
            settled = n0.States.mutableStateOf(false);
            composer.c0(settled);
        }
        n0.y0_2 settledState = (n0.y0_2) settled;
        Object assets = composer.I();
        if (assets == n0.l_2.a) {
            // The loader gets the package state holder itself, not a value taken from it, which is
            // why setting a new value on each pass is enough to change what it serves.
            assets = ReaderAssets.loader(context, new BookStore(context), packageState);
            composer.c0(assets);
        }
        Object start = composer.I();
        if (start == n0.l_2.a) {
            // Two float states, both starting at 0, which the swipe handler receives as its start
            // values.
            start = new n0.b1_2[]{n0.States.mutableFloatStateOf(0f), n0.States.mutableFloatStateOf(0f)};
            composer.c0(start);
        }
        n0.b1_2[] swipeStart = (n0.b1_2[]) start;
        composer.p(false);
        // A newer package (the full one after an unlock) is served from the next load on.
        packageState.setValue(new ReaderPackageState(bookId, contentVersion, keyVersion, preferFull));
        String url = ReaderAssets.READER_URL;
        // A rejected licence also drops the cached one (LicenseRejectedTask); every event then goes to the router.
        Function1 sink = event -> {
            if (event instanceof LicenseRejectedEvent) {
                BuildersKt.launch(router.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LicenseRejectedTask((LicenseRejectedEvent) event, new ContentCache((HostActivity) context), null));
            }
            return router.invoke(event);
        };
        // The factory gets sink rather than onEvent, so licence rejections always pass through the
        // task above. The session's ready state and the settled flag also go to the AndroidView
        // update lambda.
        WebViewFactory factory = new WebViewFactory(bookId, url, new Handler(Looper.getMainLooper()), timestamp, onPageChange, onRetry, onDismiss, onLoad, sink, session.ready, settledState,
                token, (WebViewAssetLoader) assets, settings, session.webView);
        AndroidView_androidKt.AndroidView(factory, modifier, new ActionLambda(url, session.ready, settledState, 0), composer, 0);
        // Once the page is open, a navigation held while it was not goes out (NavigateToPageAction sends each request once).
        if ((Boolean) session.ready.getValue()) {
            session.resendNavigation();
        }
        // pointerInteropFilter: a mostly vertical swipe over the page runs onBack.
        ActionLambda swipe = new ActionLambda((Function0) onBack::invoke, swipeStart[0], swipeStart[1], 5);
        ((View) session.webView.getValue()).setOnTouchListener((view, event) -> (Boolean) swipe.invoke(event));
        // TextComposable is given startPage minus one, so page 5 passes 4.
        if (settings.showPageNumbers && startPage != null) {
            new TextComposable(startPage - 1, 2).invoke(composer, 0);
        }
    }
}
