/*
 * Logs a reader payload that failed to parse as a warning, with the failure's stack trace, and
 * then drops it.
 */
package app.reader;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Receives a page payload that ReaderEventParser could not turn into an event, with the failure.
 * The payload is logged and dropped.
 */
public final class ReaderEventErrorHandler implements Function2 {
    public static final String TAG = "ReaderBridge";

    @Override
    public final Object invoke(Object payload, Object failure) {
        // The failure argument is cast to Throwable, so a caller must pass one or this call
        // throws.
        Log.w(TAG, "Unreadable reader event: " + payload, (Throwable) failure);
        return Unit.INSTANCE;
    }
}
