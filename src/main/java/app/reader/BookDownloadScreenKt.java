/*
 * Small static helpers: two setters that store a boxed Boolean into a state holder, a short toast,
 * and pass-throughs to Kotlin's list builder.
 */
package app.reader;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * Helpers of the download screen: setters of its Boolean states (Compose delegated-var setters), a
 * short toast, and the list builder R8 parked here.
 */
public final class BookDownloadScreenKt {
    public static void writeBoolean(n0.y0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Same body as writeBoolean: both store Boolean.valueOf(value) through setValue.
     */
    public static void writeFlag(n0.y0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static List createListBuilder() { return kotlin.collections.CollectionsKt.createListBuilder(); }

    /**
     * Finishes a list made by createListBuilder; the Kotlin builder becomes read-only after this.
     */
    public static List build(List builder) { return kotlin.collections.CollectionsKt.build(builder); }
}
