package app.content;

/**
 * The device key store and the book package's reader; the session only keeps it.
 */
public final class LicenseKeyStore {
}
