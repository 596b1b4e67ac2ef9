package app.reader2;

import android.content.Context;
import android.widget.Toast;

/**
 * Setters of the download screen's Boolean states (Compose delegated-var setters), and the toast helper.
 */
public final class BookDownloadScreenKt {
    public static void writeBoolean(n0.y0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void writeFlag(n0.y0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void showToast(Context context, String message) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show(); }
}
