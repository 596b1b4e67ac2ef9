package app.reader;

import android.util.Log;
import kotlin.Unit;

/**
 * Receives a page payload that ReaderEventParser could not turn into an event, with the failure.
 * The payload is logged and dropped.
 */
public final class ReaderEventErrorHandler implements g6.e_2 {
    public static final String TAG = "ReaderBridge";

    @Override
    public final Object d(Object payload, Object failure) {
        Log.w(TAG, "Unreadable reader event: " + payload, (Throwable) failure);
        return Unit.INSTANCE;
    }
}
