/*
 * Carries one bookmark event from the reader: action, optional page, title, a locator as a JSON
 * string, whether the page is bookmarked, and the raw payload. equals, hashCode and toString each
 * walk the six fields in declaration order, so equal instances always hash alike.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkChanged implements ReaderEvent {
    public final String action;
    public final Integer page;
    public final String title;
    public final String locatorJson;
    /**
     * Boxed Boolean, so a payload without the flag (null) is kept apart from an explicit false;
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    public final Boolean isBookmarked;
    public final String rawPayload;

    public BookmarkChanged(String action, Integer page, String title, String locatorJson, Boolean isBookmarked, String rawPayload) {
        this.action = action;
        this.page = page;
        this.title = title;
        this.locatorJson = locatorJson;
        this.isBookmarked = isBookmarked;
        this.rawPayload = rawPayload;
    }

    /**
     * Compares field by field through Intrinsics.areEqual, null-safe, and stops at the first
     * difference; rawPayload takes part as well.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookmarkChanged)) {
            return false;
        }
        BookmarkChanged other = (BookmarkChanged) o;
        if (!Intrinsics.areEqual(action, other.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(page, other.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(locatorJson, other.locatorJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(isBookmarked, other.isBookmarked)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawPayload, other.rawPayload)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same 31-multiplier fold as the other events: with isBookmarked true and every other
     * field null, the running value stays 0 until (0 + 1231) * 31 = 38161, and the null rawPayload
     * adds 0, giving 38161.
     */
    @Override
    public final int hashCode() {
        String action = this.action;
        int result = (action == null ? 0 : action.hashCode()) * 31;
        Integer page = this.page;
        result = (result + (page == null ? 0 : page.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String locatorJson = this.locatorJson;
        result = (result + (locatorJson == null ? 0 : locatorJson.hashCode())) * 31;
        Boolean isBookmarked = this.isBookmarked;
        result = (result + (isBookmarked == null ? 0 : isBookmarked.hashCode())) * 31;
        String rawPayload = this.rawPayload;
        return result + (rawPayload != null ? rawPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BookmarkChanged(action=");
        builder.append(action);
        builder.append(", page=");
        builder.append(page);
        builder.append(", title=");
        builder.append(title).append(", locatorJson=").append(locatorJson).append(", isBookmarked=");
        return builder.append(isBookmarked).append(", rawPayload=").append(rawPayload).append(")").toString();
    }
}
