/*
 * Value event for a rejected license that requires a non-null message and allows a null
 * rawPayload; ReaderEventHandler passes its message to onLinkEvent.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseRejectedEvent implements ReaderEvent {

    public final String message;

    public final String rawPayload;

    public LicenseRejectedEvent(String message, String rawPayload) {
        // A null message is rejected at construction, which lets hashCode call message.hashCode()
        // without a guard.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LicenseRejectedEvent)) {
            return false;
        }
        LicenseRejectedEvent event = (LicenseRejectedEvent) other;
        if (!Intrinsics.areEqual(this.message, event.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        String rawPayload = this.rawPayload;
        // A null payload adds nothing, so the hash is then just message.hashCode() × 31.
        if (rawPayload == null) {
            return hashCode + 0;
        }
        return hashCode + rawPayload.hashCode();
    }

    @Override
    public final String toString() {
        return "LicenseRejected(message=" + this.message + ", rawPayload=" + this.rawPayload + ")";
    }
}
