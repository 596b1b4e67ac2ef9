/*
 * Immutable snapshot of the reading position in a book: a progress percentage, anchor, locator
 * JSON, section title, scroll offset, content and viewport heights, page and page count, and an
 * update time in milliseconds. Only bookId must be non-null. One constructor stamps the current
 * time. copy$default builds a changed copy in which the four text fields always come from the
 * source, while each numeric field comes from the argument unless its mask bit is set. Value
 * equality and hashing cover all eleven fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderProgressRecord {
    public final String anchor;

    public final String bookId;

    public final int contentHeight;

    public final String currentSectionTitle;

    public final String locatorJson;

    public final int page;

    public final int pageCount;

    public final float progressPercent;

    public final int scrollY;

    public final long updatedAt;

    public final int viewportHeight;

    /**
     * No range checks apply: progressPercent, heights and page numbers are stored as given, and
     * updatedAt is whatever the caller passes.
     */
    public ReaderProgressRecord(String bookId, float progressPercent, String anchor, String locatorJson, String currentSectionTitle, int scrollY, int contentHeight, int viewportHeight, int page, int pageCount, long updatedAt) {
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        this.bookId = bookId;
        this.progressPercent = progressPercent;
        this.anchor = anchor;
        this.locatorJson = locatorJson;
        this.currentSectionTitle = currentSectionTitle;
        this.scrollY = scrollY;
        this.contentHeight = contentHeight;
        this.viewportHeight = viewportHeight;
        this.page = page;
        this.pageCount = pageCount;
        this.updatedAt = updatedAt;
    }

    // A set bit 8 in the mask drops the locator; the update time is the current time.
    public ReaderProgressRecord(String bookId, float progressPercent, String anchor, String locatorJson, String currentSectionTitle, int scrollY, int contentHeight, int viewportHeight, int page, int pageCount, int defaultsMask) {
        // Only bit 8 is read, and updatedAt is always System.currentTimeMillis(), so records built
        // this way at different moments compare unequal.
        this(bookId, progressPercent, anchor, (defaultsMask & 8) != 0 ? null : locatorJson, currentSectionTitle, scrollY, contentHeight, viewportHeight, page, pageCount, System.currentTimeMillis());
    }

    // Copies the record, keeping the current value of every field whose bit is set in the mask.
    public static ReaderProgressRecord copy$default(ReaderProgressRecord readerProgressRecord, float progressPercent, int scrollY, int contentHeight, int viewportHeight, int page, int pageCount, long updatedAt, int defaultsMask) {
        // bookId, anchor, locatorJson and currentSectionTitle are always taken from the source
        // record, so this copy cannot change them.
        String bookId = readerProgressRecord.bookId;
        // Mask bits are 2 progressPercent, 32 scrollY, 64 contentHeight, 128 viewportHeight, 256
        // page, 512 pageCount and 1024 updatedAt, and a set bit keeps the source value. To change
        // only the page, pass mask 1762 (2+32+64+128+512+1024); mask 0 takes every numeric
        // argument.
        float progress = (defaultsMask & 2) != 0 ? readerProgressRecord.progressPercent : progressPercent;
        String anchor = readerProgressRecord.anchor;
        String locatorJson = readerProgressRecord.locatorJson;
        String currentSectionTitle = readerProgressRecord.currentSectionTitle;
        int scroll = (defaultsMask & 32) != 0 ? readerProgressRecord.scrollY : scrollY;
        int content = (defaultsMask & 64) != 0 ? readerProgressRecord.contentHeight : contentHeight;
        int viewport = (defaultsMask & 128) != 0 ? readerProgressRecord.viewportHeight : viewportHeight;
        int page2 = (defaultsMask & 256) != 0 ? readerProgressRecord.page : page;
        int pageCount2 = (defaultsMask & 512) != 0 ? readerProgressRecord.pageCount : pageCount;
        long updatedAt2 = (defaultsMask & 1024) != 0 ? readerProgressRecord.updatedAt : updatedAt;
        // Repeats the non-null check on the source's bookId before building the new record.
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        return new ReaderProgressRecord(bookId, progress, anchor, locatorJson, currentSectionTitle, scroll, content, viewport, page2, pageCount2, updatedAt2);
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderProgressRecord)) {
            return false;
        }
        ReaderProgressRecord readerProgressRecord = (ReaderProgressRecord) other;
        if (!Intrinsics.areEqual(this.bookId, readerProgressRecord.bookId)) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN matches NaN and 0.0f differs from -0.0f, in
        // line with Float.hashCode below.
        if (Float.compare(this.progressPercent, readerProgressRecord.progressPercent) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anchor, readerProgressRecord.anchor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locatorJson, readerProgressRecord.locatorJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentSectionTitle, readerProgressRecord.currentSectionTitle)) {
            return false;
        }
        if (this.scrollY != readerProgressRecord.scrollY) {
            return false;
        }
        if (this.contentHeight != readerProgressRecord.contentHeight) {
            return false;
        }
        if (this.viewportHeight != readerProgressRecord.viewportHeight) {
            return false;
        }
        if (this.page != readerProgressRecord.page) {
            return false;
        }
        if (this.pageCount != readerProgressRecord.pageCount) {
            return false;
        }
        // Equal only when updatedAt also matches, so two snapshots of the same position taken at
        // different times differ.
        if (!(this.updatedAt != readerProgressRecord.updatedAt)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Float.hashCode keeps hashing consistent with the Float.compare test in equals.
        int result = (this.bookId.hashCode() * 31 + Float.hashCode(this.progressPercent)) * 31;
        result = (result + (this.anchor == null ? 0 : this.anchor.hashCode())) * 31;
        result = (result + (this.locatorJson == null ? 0 : this.locatorJson.hashCode())) * 31;
        // Nullable text fields add 0 when null; each int field is added as it is, after a multiply
        // by 31.
        result = ((((((result + (this.currentSectionTitle == null ? 0 : this.currentSectionTitle.hashCode())) * 31 + this.scrollY) * 31 + this.contentHeight) * 31 + this.viewportHeight) * 31 + this.page) * 31 + this.pageCount) * 31;
        long updatedAt = this.updatedAt;
        // updatedAt is folded as the XOR of its high and low halves, as Long.hashCode does.
        return result + (int) (updatedAt ^ updatedAt >>> 32);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReaderProgressRecord(bookId=");
        sb.append(this.bookId);
        sb.append(", progressPercent=");
        sb.append(this.progressPercent);
        sb.append(", anchor=");
        sb.append(this.anchor);
        sb.append(", locatorJson=");
        sb.append(this.locatorJson);
        sb.append(", currentSectionTitle=");
        sb.append(this.currentSectionTitle);
        sb.append(", scrollY=");
        sb.append(this.scrollY);
        sb.append(", contentHeight=");
        sb.append(this.contentHeight);
        sb.append(", viewportHeight=");
        sb.append(this.viewportHeight);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", pageCount=");
        sb.append(this.pageCount);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(')');
        return sb.toString();
    }
}
