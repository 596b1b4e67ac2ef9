/*
 * Runnable built with a milestone name, the book's id and URL, and a settled flag. run sets the
 * shared opened state to true and writes one debug line with those values. Every milestone writes
 * the same true value, so repeated posts leave the state unchanged and only add log lines.
 */
package app.host;

import android.util.Log;

/**
 * Main-thread notice of a reader milestone (bookOpened, pageChanged, navigationSettled) for one
 * book URL: the book counts as open from then on, and the milestone is logged.
 */
public final class ReaderEventPoster implements Runnable {
    public static final String TAG = "ReaderEvents";
    public final String name;
    public final String bookId;
    public final String bookUrl;
    public final boolean settled;
    public final n0.y0_2 openedState;

    public ReaderEventPoster(String name, String bookId, String bookUrl, boolean settled, n0.y0_2 openedState) {
        this.name = name;
        this.bookId = bookId;
        this.bookUrl = bookUrl;
        this.settled = settled;
        this.openedState = openedState;
    }

    @Override
    public final void run() {
        this.openedState.setValue(Boolean.TRUE);
        Log.d(TAG, this.name + " book=" + this.bookId + " url=" + this.bookUrl + " settled=" + this.settled);
    }
}
