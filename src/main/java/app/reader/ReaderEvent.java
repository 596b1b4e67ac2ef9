package app.reader;

/**
 * An event the reader page sends through the bridge.
 */
public interface ReaderEvent {
}
