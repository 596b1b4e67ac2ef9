package app.install;

/**
 * The reader's session. Only the members ValueSupplier and LibraryLoader call are declared here; the session itself
 * belongs to the reader-session work.
 */
public abstract class ReaderSession {
    public abstract void refresh();

    public app.content.LicenseKeyStore keyStore;

    public java.util.List entries;

    public abstract void refreshState();
}
