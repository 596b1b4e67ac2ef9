/*
 * Immutable ReaderEvent recording a settled page, page index, locator JSON and raw payload, each
 * nullable. Equality, hashing and the text form cover all four fields in the same order.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationSettled implements ReaderEvent {

    public final Integer page;

    public final Integer pageIndex;

    public final String locatorJson;

    public final String rawPayload;

    public NavigationSettled(Integer page, Integer pageIndex, String locatorJson, String rawPayload) {
        this.page = page;
        this.pageIndex = pageIndex;
        this.locatorJson = locatorJson;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits the check. Any other type, including other ReaderEvent classes
        // with similar fields, is unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigationSettled)) {
            return false;
        }
        NavigationSettled navigationSettled = (NavigationSettled) other;
        if (!Intrinsics.areEqual(this.page, navigationSettled.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageIndex, navigationSettled.pageIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locatorJson, navigationSettled.locatorJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawPayload, navigationSettled.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer pageObj = this.page;
        // The hash folds the fields left to right with multiplier 31, and nulls add 0. An instance
        // with every field null hashes to 0, and page 1 with the rest null gives 1*31*31*31 =
        // 29791.
        int i2 = (pageObj == null ? 0 : pageObj.hashCode()) * 31;
        Integer pageIndexObj = this.pageIndex;
        int i4 = (i2 + (pageIndexObj == null ? 0 : pageIndexObj.hashCode())) * 31;
        String str = this.locatorJson;
        int i5 = (i4 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.rawPayload;
        return i5 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Unlike the hash, which counts a null as 0, the text shows a null field literally as
        // null.
        return "NavigationSettled(page=" + this.page + ", pageIndex=" + this.pageIndex + ", locatorJson=" + this.locatorJson + ", rawPayload=" + this.rawPayload + ")";
    }
}
