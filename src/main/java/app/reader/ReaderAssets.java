/*
 * Builds a WebViewAssetLoader that maps two path prefixes on the loader's default domain. /assets/
 * goes to the app's assets, and PACKAGE_PATH goes to a BookAssetLoader fed by a ReaderStateAction
 * over packageState. READER_URL and PACKAGE_URL sit under those prefixes, so the loader handles
 * both.
 */
package app.reader;

import android.content.Context;

import androidx.webkit.WebViewAssetLoader;

/**
 * Where the reader page and the book package live for the reader WebView, and the asset loader
 * that serves them: the page from the app's assets, the package through BookAssetLoader for the
 * ReaderPackageState the given state holds.
 */
public final class ReaderAssets {
    public static final String READER_URL = "https://" + WebViewAssetLoader.DEFAULT_DOMAIN + "/assets/reader/index.html";
    public static final String PACKAGE_PATH = "/kbf/";
    public static final String PACKAGE_URL = "https://" + WebViewAssetLoader.DEFAULT_DOMAIN + PACKAGE_PATH + "book.kbf";

    /**
     * Every call builds a new loader and a new ReaderStateAction.
     */
    public static WebViewAssetLoader loader(Context context, BookStore bookStore, n0.y0_2 packageState) {
        return new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(context))
                .addPathHandler(PACKAGE_PATH, new BookAssetLoader(context, bookStore, new ReaderStateAction(packageState, 0)))
                .build();
    }
}
