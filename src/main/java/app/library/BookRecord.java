package app.library;

/**
 * The book a hub request is made for. Nothing reads a field of it yet.
 */
public final class BookRecord {
}
