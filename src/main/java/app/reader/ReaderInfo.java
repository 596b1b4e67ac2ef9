package app.reader;

/**
 * What the reader shows about the open book; ReaderTask kind 5 stores it into the screen's state.
 */
public final class ReaderInfo {
}
