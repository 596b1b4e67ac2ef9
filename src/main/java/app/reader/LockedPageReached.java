/*
 * Immutable ReaderEvent pairing an optional page number with its payload string. Equality, hashing
 * and the text form all cover both fields, and either field may be null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class LockedPageReached implements ReaderEvent {

    public final Integer page;

    public final String rawPayload;

    public LockedPageReached(Integer page, String rawPayload) {
        this.page = page;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LockedPageReached)) {
            return false;
        }
        LockedPageReached lockedPageReached = (LockedPageReached) other;
        if (!Intrinsics.areEqual(this.page, lockedPageReached.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawPayload, lockedPageReached.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.page;
        // Combines the fields as the page hash times 31 plus the payload hash, with null counting
        // as 0. For page 4 and a null payload the result is 4 * 31 + 0 = 124.
        int i4 = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.rawPayload;
        return i4 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LockedPageReached(page=" + this.page + ", rawPayload=" + this.rawPayload + ")";
    }
}
