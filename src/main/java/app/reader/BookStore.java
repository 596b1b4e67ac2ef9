/*
 * Keeps full books under a "pagebloom-kbf" folder in the no-backup directory, or in the files
 * directory when that is null. Each sanitized book id gets its own subfolder, and file names carry
 * the content and key versions. The constructor creates the root folder and bookFile creates the
 * book folder, so callers always get a path whose parent directory exists. It also reports whether
 * a bundled asset can be opened.
 */
package app.reader;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result.Failure;

import java.io.File;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class BookStore {
   public final Context context;
   public final File rootDir;

   public BookStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      File noBackupDir = context.getNoBackupFilesDir();
      File baseDir;
      if (noBackupDir == null) {
         baseDir = context.getFilesDir();
      } else {
         baseDir = noBackupDir;
      }

      File root = new File(baseDir, "pagebloom-kbf");
      // The mkdirs result is ignored; it is false when the folder already exists.
      root.mkdirs();
      this.rootDir = root;
   }

   /**
    * Each character other than a letter, digit, underscore, dot or hyphen becomes "_". For
    * example, "my book/1" becomes "my_book_1". Only a blank result falls back to "book".
    */
   public static String sanitizeBookId(String input) {
      Pattern pattern = Pattern.compile("[^A-Za-z0-9_.-]");
      Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
      Intrinsics.checkNotNullParameter(input, "input");
      String replaced = pattern.matcher(input).replaceAll("_");
      Intrinsics.checkNotNullExpressionValue(replaced, "replaceAll(...)");
      if (StringsKt.isBlank(replaced)) {
         replaced = "book";
      }
      return replaced;
   }

   /**
    * Opens the asset and closes it at once. Any throwable, including a missing asset, yields false
    * instead of propagating.
    */
   public final boolean assetExists(String fileName) {
      Object result;
      try {
         CloseableKt.closeFinally(this.context.getAssets().open(fileName), (Throwable)null);
         result = Boolean.TRUE;
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }

      Boolean fallback = Boolean.FALSE;
      return (Boolean)(result instanceof Failure ? fallback : result);
   }

   public final File bookFile(int contentVersion, int keyVersion, String bookId) {
      Intrinsics.checkNotNullParameter(bookId, "bookId");
      File bookDir = new File(this.rootDir, sanitizeBookId(bookId));
      bookDir.mkdirs();
      // For example, contentVersion 3 and keyVersion 2 give "book_full_v3_k2.kbf" inside the
      // book's folder.
      return FilesKt.resolve(bookDir, "book_full_v" + contentVersion + "_k" + keyVersion + ".kbf");
   }
}
