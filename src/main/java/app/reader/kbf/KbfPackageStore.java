package app.reader.kbf;

/**
 * The store of the book's packages, handed to the locked-page lookup.
 */
public final class KbfPackageStore {
}
