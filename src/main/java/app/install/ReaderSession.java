package app.install;

/**
 * The reader's session. Only the member ValueSupplier calls is declared here; the session itself
 * belongs to the reader-session work.
 */
public abstract class ReaderSession {
    public abstract void refresh();
}
