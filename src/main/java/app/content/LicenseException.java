/*
 * Checked exception for licence failures; the message must be non-null, and the one-argument
 * constructor leaves the cause null.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseException extends Exception {
    public LicenseException(String message) {
        this(message, null);
    }

    public LicenseException(String message, Exception cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
