package app.reader;

/**
 * One message from the reader page, as q1.ReaderEventParser builds it from the page's JSON. Every
 * event class keeps the payload it came from.
 */
public interface ReaderEvent {
}
