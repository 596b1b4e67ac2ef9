/*
 * Wraps the raw payload of a book-opened reader event as an immutable value whose equality, hash
 * and text form depend on that one nullable string.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class BookOpened implements ReaderEvent {
    public final String rawPayload;

    public BookOpened(String rawPayload) {
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookOpened)) {
            return false;
        }
        BookOpened other = (BookOpened) o;
        if (!Intrinsics.areEqual(rawPayload, other.rawPayload)) {
            return false;
        }
        return true;
    }

    /**
     * A null payload hashes to 0, which stays consistent with equals treating two null payloads as
     * equal.
     */
    @Override
    public final int hashCode() {
        String rawPayload = this.rawPayload;
        if (rawPayload == null) {
            return 0;
        }
        return rawPayload.hashCode();
    }

    @Override
    public final String toString() {
        return "BookOpened(rawPayload=" + rawPayload + ")";
    }
}
