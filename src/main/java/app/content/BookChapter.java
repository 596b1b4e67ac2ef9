/*
 * Immutable value holder for one chapter entry of a book: an id, title, order and anchor that must
 * be present, plus a level and an optional parent id, page, href, fragment, locator JSON and
 * display page data. Value equality covers all thirteen fields. hashCode folds the same fields in
 * the same order, so equal chapters always hash alike. The second constructor takes a bit mask
 * that forces any of the last six optional arguments to null instead of supplying them one by one.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class BookChapter {
    public final String anchor;

    public final String fragment;

    public final String href;

    public final String id;

    public final int level;

    public final String locatorJson;

    public final String parentId;

    /**
     * page, displayPageNumber and pageNumberVisible are boxed so they can hold null; equals
     * compares them with areEqual, where two nulls match and a null against a value does not.
     */
    public final Integer page;

    public final Integer displayPageNumber;

    public final String displayPageLabel;

    public final Boolean pageNumberVisible;

    public final int order;

    public final String title;

    /**
     * Only id, title and anchor are null-checked, and a null in any of them throws at
     * construction; every other reference argument may be null, and no range check is applied to
     * order or level.
     */
    public BookChapter(String id, String title, int order, String anchor, int level, String parentId, Integer page, String href, String fragment, String locatorJson, Integer displayPageNumber, String displayPageLabel, Boolean pageNumberVisible) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        this.id = id;
        this.title = title;
        this.order = order;
        this.anchor = anchor;
        this.level = level;
        this.parentId = parentId;
        this.page = page;
        this.href = href;
        this.fragment = fragment;
        this.locatorJson = locatorJson;
        this.displayPageNumber = displayPageNumber;
        this.displayPageLabel = displayPageLabel;
        this.pageNumberVisible = pageNumberVisible;
    }

    // Arguments whose bits are set in the mask fall back to null.
    public BookChapter(String id, String title, int order, String anchor, int level, String parentId, Integer page, String href, String fragment, String locatorJson, Integer displayPageNumber, String displayPageLabel, Boolean pageNumberVisible, int defaultsMask) {
        // Bit 128 drops href, 256 fragment, 512 locatorJson, 1024 displayPageNumber, 2048
        // displayPageLabel and 4096 pageNumberVisible; lower bits are ignored and id through page
        // always pass through. For example, mask 384 (128 + 256) yields a null href and fragment
        // but keeps locatorJson.
        this(id, title, order, anchor, level, parentId, page,
                (defaultsMask & 128) != 0 ? null : href,
                (defaultsMask & 256) != 0 ? null : fragment,
                (defaultsMask & 512) != 0 ? null : locatorJson,
                (defaultsMask & 1024) != 0 ? null : displayPageNumber,
                (defaultsMask & 2048) != 0 ? null : displayPageLabel,
                (defaultsMask & 4096) != 0 ? null : pageNumberVisible);
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Stops at the first differing field; areEqual counts two nulls as equal and a null against a
     * value as different.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookChapter)) {
            return false;
        }
        BookChapter bookChapter = (BookChapter) other;
        if (!Intrinsics.areEqual(this.id, bookChapter.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, bookChapter.title)) {
            return false;
        }
        if (this.order != bookChapter.order) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anchor, bookChapter.anchor)) {
            return false;
        }
        if (this.level != bookChapter.level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentId, bookChapter.parentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, bookChapter.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.href, bookChapter.href)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fragment, bookChapter.fragment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locatorJson, bookChapter.locatorJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayPageNumber, bookChapter.displayPageNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayPageLabel, bookChapter.displayPageLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageNumberVisible, bookChapter.pageNumberVisible)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step multiplies by 31 before adding the next field, so field order matters; the
        // required String fields are hashed directly because the constructor guarantees they are
        // non-null.
        int result = ((((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.order) * 31 + this.anchor.hashCode()) * 31 + this.level) * 31;
        // Optional fields add 0 when null, which matches equals treating two nulls as equal.
        result = (result + (this.parentId == null ? 0 : this.parentId.hashCode())) * 31;
        result = (result + (this.page == null ? 0 : this.page.hashCode())) * 31;
        result = (result + (this.href == null ? 0 : this.href.hashCode())) * 31;
        result = (result + (this.fragment == null ? 0 : this.fragment.hashCode())) * 31;
        result = (result + (this.locatorJson == null ? 0 : this.locatorJson.hashCode())) * 31;
        result = (result + (this.displayPageNumber == null ? 0 : this.displayPageNumber.hashCode())) * 31;
        result = (result + (this.displayPageLabel == null ? 0 : this.displayPageLabel.hashCode())) * 31;
        return result + (this.pageNumberVisible == null ? 0 : this.pageNumberVisible.hashCode());
    }

    /**
     * Fields print in constructor order, and nulls print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BookChapter(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", anchor=");
        sb.append(this.anchor);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", href=");
        sb.append(this.href);
        sb.append(", fragment=");
        sb.append(this.fragment);
        sb.append(", locatorJson=");
        sb.append(this.locatorJson);
        sb.append(", displayPageNumber=");
        sb.append(this.displayPageNumber);
        sb.append(", displayPageLabel=");
        sb.append(this.displayPageLabel);
        sb.append(", pageNumberVisible=");
        sb.append(this.pageNumberVisible);
        sb.append(')');
        return sb.toString();
    }
}
