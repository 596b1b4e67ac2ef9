/*
 * Immutable ReaderEvent holding one nullable payload string. Its equality and hashing are by
 * value, so two instances built from the same payload compare and hash alike.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseVerified implements ReaderEvent {

    public final String rawPayload;

    public LicenseVerified(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LicenseVerified)) {
            return false;
        }
        LicenseVerified licenseVerified = (LicenseVerified) other;
        if (!Intrinsics.areEqual(this.rawPayload, licenseVerified.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null payload hashes to 0, which agrees with equals treating two null payloads as
        // equal.
        String str = this.rawPayload;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return "LicenseVerified(rawPayload=" + this.rawPayload + ")";
    }
}
