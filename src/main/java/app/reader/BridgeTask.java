/*
 * Carries one event from ReaderBridge to its listener. run switches on kind and, for kind 3, calls
 * bridge.listener with the stored event on whichever thread runs the task.
 */
package app.reader;

/**
 * Runnable posted by ReaderBridge to the main looper. Kind 3 hands a parsed event to the bridge's
 * listener.
 */
public final class BridgeTask implements Runnable {
    public final ReaderBridge bridge;
    public final int kind;
    public final ReaderEvent event;

    public BridgeTask(ReaderBridge bridge, int kind, ReaderEvent event) {
        this.bridge = bridge;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                this.bridge.listener.invoke(this.event);
                return;
            default:
                // Any other kind fails only when the task runs, not when it is built.
                throw new IllegalStateException("Unknown bridge task " + this.kind);
        }
    }
}
