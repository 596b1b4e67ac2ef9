// Stand-in for kotlinx.coroutines.ThreadState (package-private in kotlinx-coroutines), merged into ReaderTask's runInterruptible branch: compile-only.
package jobs;

public final class IndexedEntry {
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<IndexedEntry> stateUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(IndexedEntry.class, "state");
    public volatile int state;
    public final kotlinx.coroutines.Job job;
    public kotlinx.coroutines.DisposableHandle handle;
    public IndexedEntry(kotlinx.coroutines.Job job) { this.job = job; }
    public static void reportState(int state) { throw new IllegalStateException("Illegal state " + state); }
    public void release() { if (handle != null) handle.dispose(); }
    /**
     * Does nothing; kotlinx's ThreadState interrupts the working thread on cancellation here.
     */
    public void invoke(Throwable cause) { }
}
