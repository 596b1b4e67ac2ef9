package app.content;

import h6.k_2;

public final class LicenseException extends Exception {
    public LicenseException(String message) {
        // The single-argument form leaves the cause null.
        this(message, null);
    }

    public LicenseException(String message, Exception cause) {
        super(message, cause);
        k_2.e(message, "message");
    }
}
