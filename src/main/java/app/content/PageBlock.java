/*
 * Holds one block of a book's converted content as a value object: its identity and anchors, its
 * position in the book and in its chapter, its text in plain and HTML form, footnote and media
 * references, and an optional conversion warning. Equality, hashing and the string form all cover
 * the same eighteen fields, so two blocks are equal only when every field matches.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PageBlock {
    public final int blockOrderInChapter;
    public final String chapterId;
    public final int chapterOrder;
    public final String chapterTitle;
    public final String conversionWarning;
    public final int estimatedWeight;
    public final List footnoteIds;
    public final String html;
    public final String id;
    public final List media;
    public final int order;
    public final String plainText;
    /**
     * Nullable; a null page and page 0 both add 0 to the hash, yet equals still tells them apart.
     */
    public final Integer realPage;
    public final String sourceBlockId;
    public final String title;
    public final String type;
    public final String anchor;
    public final List anchors;

    /**
     * Only id, anchors, footnoteIds and media are null-checked; the other references are stored as
     * given, but hashCode calls hashCode on type, plainText and html directly, so those three must
     * also be non-null for hashing to work.
     */
    public PageBlock(String id, String sourceBlockId, String anchor, List anchors, String type, int order, String chapterId, String chapterTitle, int chapterOrder, int blockOrderInChapter, Integer realPage, String title, String plainText, String html, List footnoteIds, int estimatedWeight, List media, String conversionWarning) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(anchors, "anchors");
        Intrinsics.checkNotNullParameter(footnoteIds, "footnoteIds");
        Intrinsics.checkNotNullParameter(media, "media");
        this.id = id;
        this.sourceBlockId = sourceBlockId;
        this.anchor = anchor;
        this.anchors = anchors;
        this.type = type;
        this.order = order;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chapterOrder = chapterOrder;
        this.blockOrderInChapter = blockOrderInChapter;
        this.realPage = realPage;
        this.title = title;
        this.plainText = plainText;
        this.html = html;
        this.footnoteIds = footnoteIds;
        this.estimatedWeight = estimatedWeight;
        this.media = media;
        this.conversionWarning = conversionWarning;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageBlock)) {
            return false;
        }
        PageBlock pageBlock = (PageBlock) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so the
        // anchor, footnote and media lists are compared element by element in order.
        if (!Intrinsics.areEqual(this.id, pageBlock.id) || !Intrinsics.areEqual(this.sourceBlockId, pageBlock.sourceBlockId) || !Intrinsics.areEqual(this.anchor, pageBlock.anchor) || !Intrinsics.areEqual(this.anchors, pageBlock.anchors) || !Intrinsics.areEqual(this.type, pageBlock.type) || this.order != pageBlock.order || !Intrinsics.areEqual(this.chapterId, pageBlock.chapterId) || !Intrinsics.areEqual(this.chapterTitle, pageBlock.chapterTitle) || this.chapterOrder != pageBlock.chapterOrder || this.blockOrderInChapter != pageBlock.blockOrderInChapter || !Intrinsics.areEqual(this.realPage, pageBlock.realPage) || !Intrinsics.areEqual(this.title, pageBlock.title) || !Intrinsics.areEqual(this.plainText, pageBlock.plainText) || !Intrinsics.areEqual(this.html, pageBlock.html) || !Intrinsics.areEqual(this.footnoteIds, pageBlock.footnoteIds) || this.estimatedWeight != pageBlock.estimatedWeight || !Intrinsics.areEqual(this.media, pageBlock.media) || !Intrinsics.areEqual(this.conversionWarning, pageBlock.conversionWarning)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds a 31-multiplier polynomial over the fields in the same order equals checks them,
        // with int overflow wrapping silently; each nullable field adds 0 when null. If only id
        // contributed a hash h, the result would be h multiplied by 31 seventeen times.
        int hashCode = this.id.hashCode() * 31;
        String sourceBlockId = this.sourceBlockId;
        // Stays 0 when conversionWarning is null; it is added last, without a further
        // multiplication.
        int warningHash = 0;
        int hashCode2 = (hashCode + (sourceBlockId == null ? 0 : sourceBlockId.hashCode())) * 31;
        String anchor = this.anchor;
        int withOrder = ((((hashCode2 + (anchor == null ? 0 : anchor.hashCode())) * 31 + this.anchors.hashCode()) * 31 + this.type.hashCode()) * 31 + this.order) * 31;
        String chapterId = this.chapterId;
        int hashCode3 = (withOrder + (chapterId == null ? 0 : chapterId.hashCode())) * 31;
        String chapterTitle = this.chapterTitle;
        int hashCode4 = (((((hashCode3 + (chapterTitle == null ? 0 : chapterTitle.hashCode())) * 31) + this.chapterOrder) * 31) + this.blockOrderInChapter) * 31;
        Integer realPage = this.realPage;
        int hashCode5 = (hashCode4 + (realPage == null ? 0 : realPage.hashCode())) * 31;
        String title = this.title;
        int hashCode6 = (((hashCode5 + (title == null ? 0 : title.hashCode())) * 31 + this.plainText.hashCode()) * 31 + this.html.hashCode()) * 31;
        int footnoteHash = ((hashCode6 + this.footnoteIds.hashCode()) * 31 + this.estimatedWeight) * 31;
        int mediaHash = (footnoteHash + this.media.hashCode()) * 31;
        String conversionWarning = this.conversionWarning;
        if (conversionWarning != null) {
            warningHash = conversionWarning.hashCode();
        }
        return mediaHash + warningHash;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order, printing null fields as the text null.
        StringBuilder builder = new StringBuilder("PageBlock(id=").append(this.id).append(", sourceBlockId=").append(this.sourceBlockId).append(", anchor=");
        builder.append(this.anchor);
        builder.append(", anchors=");
        builder.append(this.anchors);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", chapterId=");
        builder.append(this.chapterId);
        builder.append(", chapterTitle=");
        builder.append(this.chapterTitle);
        builder.append(", chapterOrder=");
        builder.append(this.chapterOrder);
        builder.append(", blockOrderInChapter=");
        builder.append(this.blockOrderInChapter);
        builder.append(", realPage=");
        builder.append(this.realPage);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", plainText=");
        builder.append(this.plainText);
        builder.append(", html=");
        builder.append(this.html);
        builder.append(", footnoteIds=");
        builder.append(this.footnoteIds);
        builder.append(", estimatedWeight=");
        builder.append(this.estimatedWeight);
        builder.append(", media=");
        builder.append(this.media);
        builder.append(", conversionWarning=");
        builder.append(this.conversionWarning);
        builder.append(")");
        return builder.toString();
    }
}
