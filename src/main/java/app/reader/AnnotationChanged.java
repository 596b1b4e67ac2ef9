/*
 * Carries one annotation event from the reader as an immutable value: an action string, an
 * optional page number, the quoted text, note, colour, a locator kept as a JSON string, and the
 * raw payload. equals, hashCode and toString all cover the same seven fields in the same order, so
 * instances match in sets or as map keys exactly when every field matches.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationChanged implements ReaderEvent {
    /**
     * Every field may be null; page is a boxed Integer, so an absent page stays distinct from page
     * 0.
     */
    public final String action;
    public final Integer page;
    public final String quote;
    public final String note;
    public final String color;
    public final String locatorJson;
    /**
     * The unparsed payload takes part in equality, so two events with the same parsed fields but
     * different raw text compare unequal.
     */
    public final String rawPayload;

    public AnnotationChanged(String action, Integer page, String quote, String note, String color, String locatorJson,
            String rawPayload) {
        this.action = action;
        this.page = page;
        this.quote = quote;
        this.note = note;
        this.color = color;
        this.locatorJson = locatorJson;
        this.rawPayload = rawPayload;
    }

    /**
     * Compares the fields pairwise with Intrinsics.areEqual, which treats two nulls as equal, and
     * stops at the first mismatch; the class is final, so the instanceof check keeps equals
     * symmetric.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnotationChanged)) {
            return false;
        }
        AnnotationChanged other = (AnnotationChanged) o;
        if (!Intrinsics.areEqual(action, other.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(page, other.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(quote, other.quote)) {
            return false;
        }
        if (!Intrinsics.areEqual(note, other.note)) {
            return false;
        }
        if (!Intrinsics.areEqual(color, other.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(locatorJson, other.locatorJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawPayload, other.rawPayload)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field's hash, 0 for null, as result = (result + h) * 31 and adds rawPayload last
     * without the multiply; with only rawPayload set to "a", every earlier step stays 0 and the
     * result is 97. Overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        String action = this.action;
        int result = (action == null ? 0 : action.hashCode()) * 31;
        Integer page = this.page;
        result = (result + (page == null ? 0 : page.hashCode())) * 31;
        String quote = this.quote;
        result = (result + (quote == null ? 0 : quote.hashCode())) * 31;
        String note = this.note;
        result = (result + (note == null ? 0 : note.hashCode())) * 31;
        String color = this.color;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        String locatorJson = this.locatorJson;
        result = (result + (locatorJson == null ? 0 : locatorJson.hashCode())) * 31;
        String rawPayload = this.rawPayload;
        return result + (rawPayload != null ? rawPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AnnotationChanged(action=");
        builder.append(action);
        builder.append(", page=");
        builder.append(page);
        builder.append(", quote=");
        builder.append(quote).append(", note=").append(note).append(", color=");
        builder.append(color).append(", locatorJson=").append(locatorJson).append(", rawPayload=");
        return builder.append(rawPayload).append(")").toString();
    }
}
