package app.reader;

/**
 * One message from the reader page, as ReaderEventParser builds it from the page's JSON. Every
 * event class keeps the payload it came from.
 */
public interface ReaderEvent {
}
