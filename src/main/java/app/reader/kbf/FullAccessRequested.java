package app.reader.kbf;

import app.reader.ReaderEvent;

/**
 * The reader page asks for the full book.
 */
public final class FullAccessRequested implements ReaderEvent {
    public final String rawPayload;

    public FullAccessRequested(String rawPayload) {
        this.rawPayload = rawPayload;
    }
}
