/*
 * Posted work that switches on kind and casts target to the type that kind expects.
 */
package app.reader;

/**
 * Runnable posted to the main looper. Kind 7 hands the page's ready signal to a ReaderBridge's
 * listener; kind 8 marks a MutableState&lt;Boolean&gt; (the settled state) true.
 */
public final class MainLooperTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainLooperTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Sends a new ReaderReady(null) each time it runs. target must be a ReaderBridge, or
            // the cast throws ClassCastException.
            case 7:
                ((ReaderBridge) this.target).listener.invoke(new ReaderReady(null));
                return;
            case 8:
                ((n0.y0_2) this.target).setValue(Boolean.TRUE);
                return;
            default:
                // Unknown kinds fail only when run.
                throw new IllegalStateException("Unknown task " + this.kind);
        }
    }
}
