package app.install;

/**
 * The reader's UI state. Only the slots read so far are declared here; the state itself
 * belongs to the reader-session work.
 */
public final class ReaderState {
    public final String text;
    public final String locatorJson;

    public ReaderState(String text, String locatorJson) {
        this.text = text;
        this.locatorJson = locatorJson;
    }
}
