/*
 * Immutable ReaderEvent describing a page change. It has two required int values, page and
 * pageCount, plus twelve nullable details: source and display page numbers, the display label,
 * visibility, the locator, visual page index, count and id, fragment index and count, source, and
 * the raw payload. Equality, hashing and the text form each walk the fields in constructor order,
 * which differs from the field declaration order. A new field must be added to all three in
 * matching position so that equal instances still hash alike.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PageChanged implements ReaderEvent {

    public final Integer displayPageNumber;

    public final String displayPageLabel;

    public final String locatorJson;

    /**
     * Primitive, so it is always present and is compared with != rather than areEqual.
     */
    public final int page;

    /**
     * Also primitive, so it needs no null handling in equals or hashCode.
     */
    public final int pageCount;

    public final String rawPayload;

    /**
     * A boxed Boolean with three states: true, false or null. In equals, null matches only null.
     */
    public final Boolean pageNumberVisible;

    public final Integer fragmentCount;

    public final Integer fragmentIndex;

    public final String source;

    public final Integer sourcePageNumber;

    public final Integer visualPageCount;

    public final Integer visualPageIndex;

    public final String visualPageId;

    /**
     * Parameters arrive in an order that differs from the field declarations. Several neighbouring
     * parameters share the type Integer or String, so a swapped positional argument would still
     * compile and go unnoticed.
     */
    public PageChanged(int page, int pageCount, Integer sourcePageNumber, Integer displayPageNumber, String displayPageLabel, Boolean pageNumberVisible, String locatorJson, Integer visualPageIndex, Integer visualPageCount, String visualPageId, Integer fragmentIndex, Integer fragmentCount, String source, String rawPayload) {
        this.page = page;
        this.pageCount = pageCount;
        this.sourcePageNumber = sourcePageNumber;
        this.displayPageNumber = displayPageNumber;
        this.displayPageLabel = displayPageLabel;
        this.pageNumberVisible = pageNumberVisible;
        this.locatorJson = locatorJson;
        this.visualPageIndex = visualPageIndex;
        this.visualPageCount = visualPageCount;
        this.visualPageId = visualPageId;
        this.fragmentIndex = fragmentIndex;
        this.fragmentCount = fragmentCount;
        this.source = source;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageChanged)) {
            return false;
        }
        PageChanged pageChanged = (PageChanged) other;
        // The two int fields are checked first, by value. The nullable fields follow through
        // Intrinsics.areEqual, so null matches only null.
        if (this.page != pageChanged.page) {
            return false;
        }
        if (this.pageCount != pageChanged.pageCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourcePageNumber, pageChanged.sourcePageNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayPageNumber, pageChanged.displayPageNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayPageLabel, pageChanged.displayPageLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageNumberVisible, pageChanged.pageNumberVisible)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locatorJson, pageChanged.locatorJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visualPageIndex, pageChanged.visualPageIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visualPageCount, pageChanged.visualPageCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visualPageId, pageChanged.visualPageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fragmentIndex, pageChanged.fragmentIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fragmentCount, pageChanged.fragmentCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, pageChanged.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawPayload, pageChanged.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts as (page * 31 + pageCount) * 31. Each remaining field then adds its hash (0 for
        // null) and multiplies by 31, except the last, which only adds. Page 3 and count 10 give
        // (93 + 10) * 31 = 3193 as the start. Int overflow in later steps wraps, and the result
        // stays deterministic.
        int i3 = ((this.page * 31) + this.pageCount) * 31;
        Integer num = this.sourcePageNumber;
        int i5 = (i3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.displayPageNumber;
        int i6 = (i5 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str = this.displayPageLabel;
        int i7 = (i6 + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.pageNumberVisible;
        int i8 = (i7 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str2 = this.locatorJson;
        int i9 = (i8 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num3 = this.visualPageIndex;
        int i10 = (i9 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.visualPageCount;
        int i11 = (i10 + (num4 == null ? 0 : num4.hashCode())) * 31;
        String str3 = this.visualPageId;
        int i12 = (i11 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num5 = this.fragmentIndex;
        int i13 = (i12 + (num5 == null ? 0 : num5.hashCode())) * 31;
        Integer num6 = this.fragmentCount;
        int i14 = (i13 + (num6 == null ? 0 : num6.hashCode())) * 31;
        String str4 = this.source;
        int i15 = (i14 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.rawPayload;
        return i15 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order, with nulls shown as null.
        return "PageChanged(page=" + this.page + ", pageCount=" + this.pageCount + ", sourcePageNumber=" + this.sourcePageNumber + ", displayPageNumber=" + this.displayPageNumber + ", displayPageLabel=" + this.displayPageLabel + ", pageNumberVisible=" + this.pageNumberVisible + ", locatorJson=" + this.locatorJson + ", visualPageIndex=" + this.visualPageIndex + ", visualPageCount=" + this.visualPageCount + ", visualPageId=" + this.visualPageId + ", fragmentIndex=" + this.fragmentIndex + ", fragmentCount=" + this.fragmentCount + ", source=" + this.source + ", rawPayload=" + this.rawPayload + ")";
    }
}
