/*
 * Describes a chapter selection from the reader: chapter id, title, anchor, optional page, a
 * locator JSON string and the raw payload, all nullable. Value equality and the hash use all six
 * fields in declaration order, and toString prints them in that same order through one chained
 * builder.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterSelected implements ReaderEvent {
    public final String chapterId;
    public final String title;
    public final String anchor;
    /**
     * Page is boxed, so a selection reported without a page stays null rather than becoming 0.
     */
    public final Integer page;
    public final String locatorJson;
    public final String rawPayload;

    public ChapterSelected(String chapterId, String title, String anchor, Integer page, String locatorJson, String rawPayload) {
        this.chapterId = chapterId;
        this.title = title;
        this.anchor = anchor;
        this.page = page;
        this.locatorJson = locatorJson;
        this.rawPayload = rawPayload;
    }

    /**
     * Any differing field, even the raw payload alone, makes two selections unequal; null matches
     * only null.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChapterSelected)) {
            return false;
        }
        ChapterSelected other = (ChapterSelected) o;
        if (!Intrinsics.areEqual(chapterId, other.chapterId)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(anchor, other.anchor)) {
            return false;
        }
        if (!Intrinsics.areEqual(page, other.page)) {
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
     * Applies the fold (result + h) * 31 over the first five fields and adds rawPayload
     * unmultiplied; with chapterId "a" alone, the value is 97 multiplied by 31 five times,
     * wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        String chapterId = this.chapterId;
        int result = (chapterId == null ? 0 : chapterId.hashCode()) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String anchor = this.anchor;
        result = (result + (anchor == null ? 0 : anchor.hashCode())) * 31;
        Integer page = this.page;
        result = (result + (page == null ? 0 : page.hashCode())) * 31;
        String locatorJson = this.locatorJson;
        result = (result + (locatorJson == null ? 0 : locatorJson.hashCode())) * 31;
        String rawPayload = this.rawPayload;
        return result + (rawPayload != null ? rawPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ChapterSelected(chapterId=").append(chapterId).append(", title=").append(title).append(", anchor=").append(anchor).append(", page=").append(page).append(", locatorJson=").append(locatorJson)
                .append(", rawPayload=").append(rawPayload).append(")").toString();
    }
}
