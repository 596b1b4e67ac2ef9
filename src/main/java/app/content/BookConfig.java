/*
 * Immutable holder for one book's settings: ids and names, content and key version numbers, total
 * and free page counts, two SKU strings, a cover asset, a content mode, a flow chunk size and a
 * PurchaseInfo. It offers getters for the book id, first SKU, version and key version, and value
 * equality over all fourteen fields. No argument is null-checked, so nulls are stored as given.
 * equals and toString tolerate nulls, but hashCode calls hashCode on every reference field and
 * throws NullPointerException on any null one.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class BookConfig {
    public final String appName;
    public final String author;
    public final String bazaarSku;
    public final String bookId;
    public final String coverAsset;
    public final String contentMode;
    public final int flowChunkSize;
    public final int freePageCount;
    public final int keyVersion;
    public final String myketSku;
    public final int pageCount;
    public final PurchaseInfo purchase;
    public final String title;
    public final int version;

    /**
     * Stores the arguments as given without checks: freePageCount is not compared against
     * pageCount, and flowChunkSize is not checked for zero or negative values.
     */
    public BookConfig(
            String bookId,
            String appName,
            String title,
            String author,
            int version,
            int keyVersion,
            int pageCount,
            int freePageCount,
            String bazaarSku,
            String myketSku,
            String coverAsset,
            String contentMode,
            int flowChunkSize,
            PurchaseInfo purchase) {

        this.bookId = bookId;
        this.appName = appName;
        this.title = title;
        this.author = author;
        this.version = version;
        this.keyVersion = keyVersion;
        this.pageCount = pageCount;
        this.freePageCount = freePageCount;
        this.bazaarSku = bazaarSku;
        this.myketSku = myketSku;
        this.coverAsset = coverAsset;
        this.contentMode = contentMode;
        this.flowChunkSize = flowChunkSize;
        this.purchase = purchase;
    }

    /**
     * Only four of the fourteen fields have getters; the rest are read through the public final
     * fields.
     */
    public final String getBazaarSku() {
        return this.bazaarSku;
    }

    public final String getBookId() {
        return this.bookId;
    }

    public final int getKeyVersion() {
        return this.keyVersion;
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Checks fields in constructor order and returns false at the first difference; equality of
     * purchase is left to PurchaseInfo.equals, and areEqual lets two nulls match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BookConfig)) {
            return false;
        }

        BookConfig config = (BookConfig) other;

        if (!Intrinsics.areEqual(this.bookId, config.bookId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.appName, config.appName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.title, config.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.author, config.author)) {
            return false;
        }

        if (this.version != config.version) {
            return false;
        }

        if (this.keyVersion != config.keyVersion) {
            return false;
        }

        if (this.pageCount != config.pageCount) {
            return false;
        }

        if (this.freePageCount != config.freePageCount) {
            return false;
        }

        if (!Intrinsics.areEqual(this.bazaarSku, config.bazaarSku)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.myketSku, config.myketSku)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.coverAsset, config.coverAsset)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.contentMode, config.contentMode)) {
            return false;
        }

        if (this.flowChunkSize != config.flowChunkSize) {
            return false;
        }

        if (!Intrinsics.areEqual(this.purchase, config.purchase)) {
            return false;
        }

        return true;
    }

    /**
     * Folds fields in constructor order with the multiplier 31. Integer.hashCode returns the int
     * itself, so version 3 adds 3 at its step. Every String field and purchase must be non-null
     * here, unlike in equals.
     */
    public int hashCode() {
        int hash = this.bookId.hashCode();
        hash = (hash * 31 + this.appName.hashCode()) * 31;
        hash = (hash + this.title.hashCode()) * 31;
        hash = (hash + this.author.hashCode()) * 31;
        hash = hash + Integer.hashCode(this.version);
        hash = hash * 31 + Integer.hashCode(this.keyVersion);
        hash = hash * 31 + Integer.hashCode(this.pageCount);
        hash = hash * 31 + Integer.hashCode(this.freePageCount);
        // The bracketing multiplies by 31 after each added String, so the next line adds to an
        // already scaled value; regrouping these lines would change every hash.
        hash = (hash * 31 + this.bazaarSku.hashCode()) * 31;
        hash = (hash + this.myketSku.hashCode()) * 31;
        hash = (hash + this.coverAsset.hashCode()) * 31;
        hash = (hash + this.contentMode.hashCode()) * 31;
        hash = hash + Integer.hashCode(this.flowChunkSize);

        return hash * 31 + this.purchase.hashCode();
    }

    /**
     * Prints every field in constructor order, including purchase through its own toString.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BookConfig(bookId=");
        builder.append(this.bookId);
        builder.append(", appName=");
        builder.append(this.appName);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", author=");
        builder.append(this.author);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", keyVersion=");
        builder.append(this.keyVersion);
        builder.append(", pageCount=");
        builder.append(this.pageCount);
        builder.append(", freePageCount=");
        builder.append(this.freePageCount);
        builder.append(", bazaarSku=");
        builder.append(this.bazaarSku);
        builder.append(", myketSku=");
        builder.append(this.myketSku);
        builder.append(", coverAsset=");
        builder.append(this.coverAsset);
        builder.append(", contentMode=");
        builder.append(this.contentMode);
        builder.append(", flowChunkSize=");
        builder.append(this.flowChunkSize);
        builder.append(", purchase=");
        builder.append(this.purchase);
        builder.append(')');
        return builder.toString();
    }
}
