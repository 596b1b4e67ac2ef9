/*
 * Value event describing an opened footnote. Its five nullable fields are compared, hashed and
 * printed in the order footnoteId, label, text, page, rawPayload.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class FootnoteOpenedEvent implements ReaderEvent {

    public final String footnoteId;

    public final String label;

    public final String text;

    public final Integer page;

    public final String rawPayload;

    /**
     * The constructor takes page first, unlike the field order used everywhere else, so positional
     * callers must pass the Integer before the three strings.
     */
    public FootnoteOpenedEvent(Integer page, String footnoteId, String label, String text, String rawPayload) {
        this.footnoteId = footnoteId;
        this.label = label;
        this.text = text;
        this.page = page;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FootnoteOpenedEvent)) {
            return false;
        }
        FootnoteOpenedEvent event = (FootnoteOpenedEvent) other;
        if (!Intrinsics.areEqual(this.footnoteId, event.footnoteId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, event.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, event.text)) {
            return false;
        }
        // page is a boxed Integer compared by equals, so two distinct boxes holding the same
        // number match.
        if (!Intrinsics.areEqual(this.page, event.page)) {
            return false;
        }
        return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
    }

    @Override
    public final int hashCode() {
        // The running hash is multiplied by 31 before each next field is added, with null counting
        // as 0. Example: all fields null except page 3 gives 3 × 31 = 93, since page is the fourth
        // of five fields.
        String footnoteId = this.footnoteId;
        int i = (footnoteId == null ? 0 : footnoteId.hashCode()) * 31;
        String label = this.label;
        int i2 = (i + (label == null ? 0 : label.hashCode())) * 31;
        String text = this.text;
        int i3 = (i2 + (text == null ? 0 : text.hashCode())) * 31;
        Integer page = this.page;
        int i4 = (i3 + (page == null ? 0 : page.hashCode())) * 31;
        String rawPayload = this.rawPayload;
        return i4 + (rawPayload != null ? rawPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed order follows the field order, not the constructor order.
        StringBuilder stringBuilder = new StringBuilder("FootnoteOpened(footnoteId=");
        stringBuilder.append(this.footnoteId);
        stringBuilder.append(", label=");
        stringBuilder.append(this.label);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", page=");
        stringBuilder.append(this.page);
        stringBuilder.append(", rawPayload=");
        stringBuilder.append(this.rawPayload);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
