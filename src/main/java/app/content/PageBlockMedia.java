/*
 * Describes one media reference of a page block as a source string plus an optional kind, with
 * value equality over both.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class PageBlockMedia {
    public final String kind;
    public final String source;

    /**
     * Only the source is null-checked; a null kind equals only another null kind.
     */
    public PageBlockMedia(String src, String kind) {
        Intrinsics.checkNotNullParameter(src, "src");
        this.source = src;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageBlockMedia)) {
            return false;
        }
        PageBlockMedia pageBlockMedia = (PageBlockMedia) obj;
        if (!Intrinsics.areEqual(this.source, pageBlockMedia.source) || !Intrinsics.areEqual(this.kind, pageBlockMedia.kind)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes source then kind, the same two fields that equals compares; a null kind counts as 0.
        return (this.kind == null ? 0 : this.kind.hashCode()) + (this.source.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Labels the source field as src, matching the constructor parameter name.
        return "PageBlockMedia(src=" + this.source + ", kind=" + this.kind + ")";
    }
}
