/*
 * Records where a reader stands: the current block, its real page, the chapter, and two progress
 * percentages, one for the chapter and one for the whole book. It is a plain value object whose
 * equality, hashing and text form cover all six fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class PageBlockProgress {
    public final int bookProgressPercent;
    public final int chapterProgressPercent;
    public final String chapterId;
    public final String currentBlockId;
    public final String chapterTitle;
    public final Integer realPage;

    /**
     * Nothing is null-checked: block id, real page, chapter id and title may all be null, and the
     * percentages are stored as given, with no clamping to any range.
     */
    public PageBlockProgress(String currentBlockId, Integer realPage, String chapterId, String chapterTitle, int chapterProgressPercent, int bookProgressPercent) {
        this.currentBlockId = currentBlockId;
        this.realPage = realPage;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chapterProgressPercent = chapterProgressPercent;
        this.bookProgressPercent = bookProgressPercent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageBlockProgress)) {
            return false;
        }
        PageBlockProgress pageBlockProgress = (PageBlockProgress) obj;
        // Two snapshots are equal only when all six fields match, nulls matching nulls, so a
        // change in one percentage alone makes them differ.
        if (!Intrinsics.areEqual(this.currentBlockId, pageBlockProgress.currentBlockId) || !Intrinsics.areEqual(this.realPage, pageBlockProgress.realPage) || !Intrinsics.areEqual(this.chapterId, pageBlockProgress.chapterId) || !Intrinsics.areEqual(this.chapterTitle, pageBlockProgress.chapterTitle) || this.chapterProgressPercent != pageBlockProgress.chapterProgressPercent || this.bookProgressPercent != pageBlockProgress.bookProgressPercent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int titleHash = 0;
        String currentBlockId = this.currentBlockId;
        // Each nullable field adds 0 when null and the percentages are added as raw ints. With
        // every reference field null, chapter 40 and book 10, the hash is 40 * 31 + 10 = 1250.
        int hashCode = (currentBlockId != null ? currentBlockId.hashCode() : 0) * 31;
        Integer realPage = this.realPage;
        int hashCode2 = (hashCode + (realPage != null ? realPage.hashCode() : 0)) * 31;
        String chapterId = this.chapterId;
        int hashCode3 = (hashCode2 + (chapterId != null ? chapterId.hashCode() : 0)) * 31;
        String chapterTitle = this.chapterTitle;
        if (chapterTitle != null) {
            titleHash = chapterTitle.hashCode();
        }
        return ((((hashCode3 + titleHash) * 31) + this.chapterProgressPercent) * 31) + this.bookProgressPercent;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PageBlockProgress(currentBlockId=");
        sb.append(this.currentBlockId);
        sb.append(", realPage=");
        sb.append(this.realPage);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", chapterTitle=");
        sb.append(this.chapterTitle);
        sb.append(", chapterProgressPercent=");
        sb.append(this.chapterProgressPercent);
        sb.append(", bookProgressPercent=");
        sb.append(this.bookProgressPercent);
        sb.append(")");
        return sb.toString();
    }
}
