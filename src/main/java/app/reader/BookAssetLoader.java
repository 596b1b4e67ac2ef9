/*
 * Serves a book file to a WebView asset loader. On each request it reads the current reader state
 * from the supplied function and asks BookStore for that book's versioned full-book path. It
 * streams that file when the state prefers the full book and the file exists, otherwise streams
 * the bundled free asset, and otherwise returns null. Each response is typed as binary, marked not
 * to be cached, and tagged with a header naming which source was served.
 */
package app.reader;

import android.content.Context;
import android.webkit.WebResourceResponse;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.webkit.WebViewAssetLoader.PathHandler;
import kotlin.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public final class BookAssetLoader implements PathHandler {
   public final Context context;
   public final BookStore bookStore;
   public final ReaderStateAction settingsProvider;

   public BookAssetLoader(Context context, BookStore bookStore, ReaderStateAction settingsProvider) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.bookStore = bookStore;
      this.settingsProvider = settingsProvider;
   }

   /**
    * Builds the fixed header map. Only the last header differs per call: it carries
    * "private-full-kbf" or "bundled-free-kbf", so the page can tell which file it received.
    */
   public static Map cacheHeaders(String source) {
      Pair[] headers = new Pair[]{new Pair("Cache-Control", "no-store, no-cache, must-revalidate"), new Pair("Pragma", "no-cache"), new Pair("Access-Control-Allow-Origin", "*"), new Pair("X-Pagebloom-Kbf-Source", source)};
      return MapsKt.mapOf(headers);
   }

   /**
    * The path is null-checked but otherwise not read, so every request handled here gets the same
    * book.
    */
   @Override
   public WebResourceResponse handle(String path) {
      try {
         Intrinsics.checkNotNullParameter(path, "path");
         ReaderPackageState state = (ReaderPackageState)this.settingsProvider.invoke();
         String bookId = state.bookId;
         int contentVersion = state.contentVersion;
         int keyVersion = state.keyVersion;
         BookStore store = this.bookStore;
         File bookFile = store.bookFile(contentVersion, keyVersion, bookId);
         // Both tests are needed. With preferFull alone, a file that is missing would make
         // FileInputStream throw, and rethrow would pass that exception on.
         if (state.preferFull && bookFile.isFile()) {
            return new WebResourceResponse("application/octet-stream", (String)null, 200, "OK", cacheHeaders("private-full-kbf"), new FileInputStream(bookFile));
         } else if (store.assetExists("book/book_free.kbf")) {
            return new WebResourceResponse("application/octet-stream", (String)null, 200, "OK", cacheHeaders("bundled-free-kbf"), this.context.getAssets().open("book/book_free.kbf"));
         } else {
            // Null tells the asset loader that this handler has no response for the path.
            return null;
         }
      } catch (Throwable error) {
         // IOException from opening the file or asset leaves unwrapped, even though handle cannot
         // declare it.
         throw rethrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
