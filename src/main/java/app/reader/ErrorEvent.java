/*
 * Value class for a reader error carrying a required message and an optional raw payload, with
 * equals, hashCode and toString over both fields.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorEvent implements ReaderEvent {

    public final String message;

    public final String rawPayload;

    public ErrorEvent(String message, String rawPayload) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent event = (ErrorEvent) other;
        if (!Intrinsics.areEqual(this.message, event.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
    }

    @Override
    public final int hashCode() {
        // message is non-null because of the constructor check, so only rawPayload needs a null
        // guard. Example: message "a" (hash 97) with a null payload gives 97 × 31 + 0 = 3007.
        int result = this.message.hashCode() * 31;
        String rawPayload = this.rawPayload;
        return result + (rawPayload == null ? 0 : rawPayload.hashCode());
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ", rawPayload=" + this.rawPayload + ")";
    }
}
