/*
 * Immutable ReaderEvent carrying a requested page, page index, action string and raw payload, all
 * nullable. Equality covers all four fields in constructor order.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationRequested implements ReaderEvent {

    public final Integer page;

    public final Integer pageIndex;

    public final String action;

    public final String rawPayload;

    public NavigationRequested(Integer page, Integer pageIndex, String action, String rawPayload) {
        this.page = page;
        this.pageIndex = pageIndex;
        this.action = action;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals, so instances built from identical values match.
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigationRequested)) {
            return false;
        }
        NavigationRequested navigationRequested = (NavigationRequested) other;
        if (!Intrinsics.areEqual(this.page, navigationRequested.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageIndex, navigationRequested.pageIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, navigationRequested.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawPayload, navigationRequested.rawPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer pageObj = this.page;
        // Each step multiplies the running hash by 31 and adds the next field's hash, with null as
        // 0. Page 2, index 1 and two null strings give ((2*31+1)*31+0)*31+0 = 60543.
        int i2 = (pageObj == null ? 0 : pageObj.hashCode()) * 31;
        Integer pageIndexObj = this.pageIndex;
        int i4 = (i2 + (pageIndexObj == null ? 0 : pageIndexObj.hashCode())) * 31;
        String str = this.action;
        int i5 = (i4 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.rawPayload;
        return i5 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text form includes the whole raw payload alongside the other three fields.
        return "NavigationRequested(page=" + this.page + ", pageIndex=" + this.pageIndex + ", action=" + this.action + ", rawPayload=" + this.rawPayload + ")";
    }
}
