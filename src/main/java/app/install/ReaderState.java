package app.install;

/**
 * The reader's UI state (only the slot the save tasks read so far).
 */
public final class ReaderState {
    public final String locatorJson;

    public ReaderState(String locatorJson) {
        this.locatorJson = locatorJson;
    }
}
