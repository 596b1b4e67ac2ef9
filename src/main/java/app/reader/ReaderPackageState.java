/*
 * Identifies which package of a book to read: a book id, content and key version numbers and a
 * preferFull flag, held as one value with field-wise equality and hash.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderPackageState {
    public final String bookId;
    public final int contentVersion;
    public final int keyVersion;
    public final boolean preferFull;

    public ReaderPackageState(String bookId, int contentVersion, int keyVersion, boolean preferFull) {
        this.bookId = bookId;
        this.contentVersion = contentVersion;
        this.keyVersion = keyVersion;
        this.preferFull = preferFull;
    }

    /**
     * Compares bookId first, then the two versions and the flag with ==, so a changed key version
     * alone makes two states differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReaderPackageState)) {
            return false;
        }
        ReaderPackageState other = (ReaderPackageState) o;
        if (!Intrinsics.areEqual(bookId, other.bookId)) {
            return false;
        }
        if (contentVersion != other.contentVersion) {
            return false;
        }
        if (keyVersion != other.keyVersion) {
            return false;
        }
        return preferFull == other.preferFull;
    }

    /**
     * Primitive ints enter the hash directly; bookId "a", versions 1 and 2, and preferFull false
     * give ((97 * 31 + 1) * 31 + 2) * 31 + 1237 = 2891987.
     */
    @Override
    public final int hashCode() {
        return ((bookId.hashCode() * 31 + contentVersion) * 31 + keyVersion) * 31 + (preferFull ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "KbfReaderPackageState(bookId=" + bookId + ", contentVersion=" + contentVersion + ", keyVersion="
                + keyVersion + ", preferFull=" + preferFull + ")";
    }
}
