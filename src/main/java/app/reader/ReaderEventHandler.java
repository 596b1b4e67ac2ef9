/*
 * Dispatches each ReaderEvent to side effects and then hands the same event to eventSink.
 * eventSink runs after any direct callbacks but possibly before the Handler tasks, since
 * Handler.post only queues them. Book opening, page changes and settled navigation post a
 * ReaderEventPoster carrying a name, the book id and url, a flag and openedState. Page changes and
 * settling also set settledState to true. Taps, locked pages, license rejections and errors go to
 * their own callbacks; ReaderReady, PageRendered and other event types are only forwarded.
 */
package app.reader;

import android.os.Handler;

import app.host.ReaderEventPoster;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReaderEventHandler implements Function1 {

    public final String bookId;

    public final String bookUrl;

    public final n0.y0_2 openedState;

    public final n0.y0_2 settledState;

    public final Handler handler;

    /**
     * Only its sign is read: a positive value clears the flag posted with pageChanged.
     */
    public final long navigationDelay;

    public final kotlin.jvm.functions.Function2 pageChangeSink;

    public final kotlin.jvm.functions.Function0 onBookmark;

    public final kotlin.jvm.functions.Function0 onHighlight;

    public final kotlin.jvm.functions.Function1 onLinkEvent;

    public final kotlin.jvm.functions.Function1 eventSink;

    public ReaderEventHandler(String bookId, Handler handler, long navigationDelay, kotlin.jvm.functions.Function2 pageChangeSink,
            kotlin.jvm.functions.Function0 onBookmark, kotlin.jvm.functions.Function0 onHighlight, kotlin.jvm.functions.Function1 onLinkEvent, kotlin.jvm.functions.Function1 eventSink, String bookUrl,
            n0.y0_2 openedState, n0.y0_2 settledState) {
        this.bookId = bookId;
        this.handler = handler;
        this.navigationDelay = navigationDelay;
        this.pageChangeSink = pageChangeSink;
        this.onBookmark = onBookmark;
        this.onHighlight = onHighlight;
        this.onLinkEvent = onLinkEvent;
        this.eventSink = eventSink;
        this.bookUrl = bookUrl;
        this.openedState = openedState;
        this.settledState = settledState;
    }

    @Override
    public final Object invoke(Object input) {
        ReaderEvent event = (ReaderEvent) input;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof ReaderReady) {
            // only forwarded to the event sink below
        } else {
            boolean opened = event instanceof BookOpened;
            String bookId = this.bookId;
            Handler handler = this.handler;
            String bookUrl = this.bookUrl;
            n0.y0_2 openedState = this.openedState;
            n0.y0_2 settledState = this.settledState;
            if (opened) {
                handler.post(new ReaderEventPoster("bookOpened", bookId, bookUrl, false, openedState));
                // settledState is not changed directly here; it is handed to a MainLooperTask that
                // is queued 280 ms after the bookOpened poster.
                handler.postDelayed(new MainLooperTask(8, settledState), 280L);
            } else if (!(event instanceof PageRendered)) {
                if (event instanceof PageChanged) {
                    settledState.setValue(Boolean.TRUE);
                    // Example: navigationDelay 0 gives delayed false, so the poster receives true;
                    // a delay of 300 makes it receive false.
                    boolean delayed = this.navigationDelay > 0L;
                    PageChanged pageChanged = (PageChanged) event;
                    handler.post(new ReaderEventPoster("pageChanged", bookId, bookUrl, !delayed, openedState));
                    String locatorJson = pageChanged.locatorJson;
                    // The page and count go to pageChangeSink only when the locator is null or
                    // it is blank.
                    if (locatorJson == null || StringsKt.isBlank(locatorJson)) {
                        // page and pageCount are passed on as they are, possibly null.
                        Integer page = pageChanged.page;
                        Integer pageCount = pageChanged.pageCount;
                        this.pageChangeSink.invoke(page, pageCount);
                    }
                } else if (event instanceof NavigationSettled) {
                    settledState.setValue(Boolean.TRUE);
                    // Unlike pageChanged, navigationSettled always posts with the flag true.
                    handler.post(new ReaderEventPoster("navigationSettled", bookId, bookUrl, true, openedState));
                } else if (event instanceof ReaderTapped) {
                    this.onBookmark.invoke();
                } else if (event instanceof LockedPageReached) {
                    this.onHighlight.invoke();
                } else {
                    // Only the two message-bearing types reach onLinkEvent; footnote, image and
                    // other events fall through without any callback.
                    boolean licenseRejected = event instanceof LicenseRejectedEvent;
                    kotlin.jvm.functions.Function1 onLinkEvent = this.onLinkEvent;
                    if (licenseRejected) {
                        onLinkEvent.invoke(((LicenseRejectedEvent) event).message);
                    } else if (event instanceof ErrorEvent) {
                        onLinkEvent.invoke(((ErrorEvent) event).message);
                    }
                }
            }
        }
        // Reached for every event, ReaderReady and PageRendered included, after the branch above
        // finishes.
        this.eventSink.invoke(event);
        return Unit.INSTANCE;
    }
}
