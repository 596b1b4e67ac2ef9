package app.reader2;

/**
 * Setters of the download screen's Boolean states (Compose delegated-var setters).
 */
public final class BookDownloadScreenKt {
    public static void writeBoolean(n0.y0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void writeFlag(n0.y0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
