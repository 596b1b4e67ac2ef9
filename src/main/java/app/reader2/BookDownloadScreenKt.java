package app.reader2;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * Helpers of the download screen: a short toast, and the list builder R8 parked here.
 */
public final class BookDownloadScreenKt {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static List createListBuilder() { return kotlin.collections.CollectionsKt.createListBuilder(); }

    public static List build(List builder) { return kotlin.collections.CollectionsKt.build(builder); }
}
