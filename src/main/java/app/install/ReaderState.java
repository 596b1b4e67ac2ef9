package app.install;

/**
 * The reader's UI state. Only the slot ReaderStateAction reads is declared here; the state itself
 * belongs to the reader-session work.
 */
public final class ReaderState {
    public final String text;

    public ReaderState(String text) {
        this.text = text;
    }
}
