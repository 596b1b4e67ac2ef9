/*
 * Receives the result of a WebView script evaluation and responds by running
 * ReaderScripts.validate on the ReaderSettings given at construction. Every variant takes that
 * same path, and the received value is never read.
 */
package app.reader;

import android.webkit.ValueCallback;

import app.content.ReaderSettings;

public final class EvaluationCallback implements ValueCallback {

    public final int variant;

    public final ReaderSettings target;

    public EvaluationCallback(ReaderSettings target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.variant) {
            case 0:
                ReaderScripts.validate(this.target);
                return;
            default:
                ReaderScripts.validate(this.target);
                return;
        }
    }
}
