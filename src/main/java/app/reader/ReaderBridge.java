/*
 * Object exposed to the page's JavaScript. The script can fetch a root key as a string, report
 * events as payload strings, and signal readiness. Because JavascriptInterface methods run on a
 * WebView background thread, parsed events and the ready signal are posted to the main looper.
 * Payloads that fail to parse go, together with the error, to an error sink on the calling thread.
 */
package app.reader;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result.Failure;
import t5.Result;

public final class ReaderBridge {
   public final ReaderEventHandler listener;
   public final Handler mainHandler;
   public final Function2 eventSink;
   public final Function0 rootKeyProvider;

   static {
      // Built at class load; the returned collections are not kept.
      SetsKt.setOf(new String[]{"imageLoaded", "image_loaded", "savedHighlightsApplied", "saved_highlights_applied", "tocEntriesLinked", "toc_entries_linked"});
      SetsKt.setOf(new String[]{"imageLoaded", "image_loaded", "savedHighlightsApplied", "saved_highlights_applied", "tocEntriesLinked", "toc_entries_linked", "settingsApplied", "settings_applied"});
   }

   /**
    * The error sink is always a new ReaderEventErrorHandler created here, not one passed in.
    */
   public ReaderBridge(String docId, ReaderEventHandler listener, ValueSupplier rootKeyProvider) {
      this.listener = listener;
      this.eventSink = new ReaderEventErrorHandler();
      this.rootKeyProvider = rootKeyProvider;
      // The handler is bound to the main looper, so posted tasks run on the UI thread in posting
      // order.
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   @JavascriptInterface
   public final String getRootKeyB64() {
      // A null key from the provider becomes "", so the script always receives a string.
      String rootKey = (String)this.rootKeyProvider.invoke();
      if (rootKey == null) {
         rootKey = "";
      }

      return rootKey;
   }

   @JavascriptInterface
   public final void onReaderEvent(String payload) {
      Intrinsics.checkNotNullParameter(payload, "payload");

      Object result;
      try {
         // Any throwable from parsing, including runtime ones, is captured as a Failure value so
         // it never crosses back into JavaScript.
         result = ReaderEventParser.parse(payload);
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }

      if (!(result instanceof Failure)) {
         ReaderEvent event = (ReaderEvent)result;
         // Events are posted rather than handled inline, so the listener side runs on the main
         // thread.
         BridgeTask task = new BridgeTask(this, 3, event);
         this.mainHandler.post((Runnable)task);
      }

      Throwable failure = Result.a(result);
      // On the failure path, the original payload and its error go to eventSink, and nothing is
      // posted.
      if (failure != null) {
         this.eventSink.invoke(payload, failure);
      }

   }

   @JavascriptInterface
   public final void onReaderReady() {
      // Nothing is parsed here; only a main-thread task is queued.
      MainLooperTask task = new MainLooperTask(7, this);
      this.mainHandler.post((Runnable)task);
   }
}
