/*
 * Value event for a closed footnote in which footnoteId and rawPayload may both be null; equals,
 * hashCode and toString cover the two fields in that order.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class FootnoteClosedEvent implements ReaderEvent {

    public final String footnoteId;

    public final String rawPayload;

    public FootnoteClosedEvent(String footnoteId, String rawPayload) {
        this.footnoteId = footnoteId;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FootnoteClosedEvent)) {
            return false;
        }
        FootnoteClosedEvent event = (FootnoteClosedEvent) other;
        if (!Intrinsics.areEqual(this.footnoteId, event.footnoteId)) {
            return false;
        }
        return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
    }

    @Override
    public final int hashCode() {
        String footnoteId = this.footnoteId;
        // A null field contributes 0, so two events with both fields null are equal and both hash
        // to 0.
        int result = (footnoteId == null ? 0 : footnoteId.hashCode()) * 31;
        String rawPayload = this.rawPayload;
        return result + (rawPayload != null ? rawPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FootnoteClosed(footnoteId=" + this.footnoteId + ", rawPayload=" + this.rawPayload + ")";
    }
}
