/*
 * Carries a debug message from the reader together with its optional raw payload, compared and
 * hashed by both fields.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog implements ReaderEvent {
    public final String message;
    public final String rawPayload;

    /**
     * message is required: Intrinsics.checkNotNullParameter throws for null, which lets hashCode
     * call message.hashCode() without a null check.
     */
    public DebugLog(String message, String rawPayload) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DebugLog)) {
            return false;
        }
        DebugLog other = (DebugLog) o;
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawPayload, other.rawPayload)) {
            return false;
        }
        return true;
    }

    /**
     * For message "a" and no payload, the hash is 97 * 31 = 3007.
     */
    @Override
    public final int hashCode() {
        int result = message.hashCode() * 31;
        String rawPayload = this.rawPayload;
        return result + (rawPayload == null ? 0 : rawPayload.hashCode());
    }

    @Override
    public final String toString() {
        return "DebugLog(message=" + message + ", rawPayload=" + rawPayload + ")";
    }
}
