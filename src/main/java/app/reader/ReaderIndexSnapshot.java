/*
 * Bundles the reader's index data into one value compared by content: the chapter, anchor and
 * search-entry lists, an optional page count and a package type. The lists are compared with their
 * own equals, so both element order and elements matter.
 */
package app.reader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderIndexSnapshot {
    public final String packageType;
    public final Integer pageCount;
    /**
     * Raw List types: nothing here fixes the element type, so equality rests on the elements' own
     * equals.
     */
    public final List searchEntries;
    public final List anchors;
    public final List chapters;

    /**
     * Parameters come in the reverse of the field declaration order, chapters first and
     * packageType last; the three List parameters share a type, so swapping them compiles without
     * error.
     */
    public ReaderIndexSnapshot(List chapters, List anchors, List searchEntries, Integer pageCount, String packageType) {
        this.chapters = chapters;
        this.anchors = anchors;
        this.searchEntries = searchEntries;
        this.pageCount = pageCount;
        this.packageType = packageType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReaderIndexSnapshot)) {
            return false;
        }
        ReaderIndexSnapshot other = (ReaderIndexSnapshot) o;
        if (!Intrinsics.areEqual(chapters, other.chapters)) {
            return false;
        }
        if (!Intrinsics.areEqual(anchors, other.anchors)) {
            return false;
        }
        if (!Intrinsics.areEqual(searchEntries, other.searchEntries)) {
            return false;
        }
        if (!Intrinsics.areEqual(pageCount, other.pageCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(packageType, other.packageType)) {
            return false;
        }
        return true;
    }

    /**
     * Folds chapters, anchors and searchEntries, then pageCount with null counted as 0, and adds
     * packageType's hash last without a further multiply.
     */
    @Override
    public final int hashCode() {
        int result = chapters.hashCode() * 31;
        int withAnchors = (result + anchors.hashCode()) * 31;
        int withEntries = (withAnchors + searchEntries.hashCode()) * 31;
        Integer pageCount = this.pageCount;
        int withPageCount = (withEntries + (pageCount == null ? 0 : pageCount.hashCode())) * 31;
        return packageType.hashCode() + withPageCount;
    }

    @Override
    public final String toString() {
        return new StringBuilder("KbfReaderIndexSnapshot(chapters=")
                .append(chapters).append(", anchors=").append(anchors).append(", searchEntries=").append(searchEntries)
                .append(", pageCount=").append(pageCount).append(", packageType=").append(packageType).append(")").toString();
    }
}
