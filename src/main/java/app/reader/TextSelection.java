/*
 * Reader event for a text selection. It carries the required quote and an optional normalized
 * form, the page and source page, block id and anchor, and the context before and after. It also
 * holds start and end offsets, the selection rectangle's origin, locator JSON and the raw payload.
 * Equality covers all fourteen fields in one fixed order, and hashCode folds them in that same
 * order. Three getters expose quote, page and source page, and toString labels the event
 * TextSelected.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class TextSelection implements ReaderEvent {
   public final String anchor;
   /**
    * Paired with startOffset; both are boxed and may be null independently of each other.
    */
   public final Integer endOffset;
   public final Integer page;
   public final String blockId;
   /**
    * Boxed floats compare through Float.equals, which compares bit patterns, so 0.0f and -0.0f
    * differ while NaN equals NaN.
    */
   public final Float rectX;
   public final Float rectY;
   public final String locatorJson;
   /**
    * Kept separately from page, so the two numbers can differ and are compared independently.
    */
   public final Integer sourcePageNumber;
   /**
    * Optional companion to quote; null is allowed and hashes as 0.
    */
   public final String normalizedQuote;
   public final String rawPayload;
   public final String contextAfter;
   public final String contextBefore;
   public final String quote;
   public final Integer startOffset;

   public TextSelection(String quote, String normalizedQuote, Integer page, Integer sourcePageNumber, String blockId, String anchor, String contextBefore, String contextAfter, Integer startOffset, Integer endOffset, Float rectX, Float rectY, String locatorJson, String rawPayload) {
      // Only the quote is required; every other field may be null.
      Intrinsics.checkNotNullParameter(quote, "quote");
      this.quote = quote;
      this.normalizedQuote = normalizedQuote;
      this.page = page;
      this.sourcePageNumber = sourcePageNumber;
      this.blockId = blockId;
      this.anchor = anchor;
      this.contextBefore = contextBefore;
      this.contextAfter = contextAfter;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
      this.rectX = rectX;
      this.rectY = rectY;
      this.locatorJson = locatorJson;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextSelection)) {
         return false;
      } else {
         TextSelection that = (TextSelection)other;
         // The quote is compared first, in the same order hashCode folds the fields.
         if (!Intrinsics.areEqual(this.quote, that.quote)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedQuote, that.normalizedQuote)) {
            return false;
         } else if (!Intrinsics.areEqual(this.page, that.page)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sourcePageNumber, that.sourcePageNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.blockId, that.blockId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.anchor, that.anchor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.contextBefore, that.contextBefore)) {
            return false;
         } else if (!Intrinsics.areEqual(this.contextAfter, that.contextAfter)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startOffset, that.startOffset)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endOffset, that.endOffset)) {
            // The rectangle origin is part of equality, so the same text selected at a different
            // position gives a different event.
            return false;
         } else if (!Intrinsics.areEqual(this.rectX, that.rectX)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rectY, that.rectY)) {
            return false;
         } else if (!Intrinsics.areEqual(this.locatorJson, that.locatorJson)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   public final Integer getPage() {
      return this.page;
   }

   public final String getQuote() {
      return this.quote;
   }

   public final Integer getSourcePageNumber() {
      return this.sourcePageNumber;
   }

   /**
    * Starts from quote's hash times 31, then adds each field and multiplies by 31, counting null
    * as 0. For example, quote "a" (97) gives 3007, and a null normalizedQuote then makes it 93217.
    * Later fields wrap on int overflow.
    */
   public int hashCode() {
      int result = this.quote.hashCode() * 31;
      String normalizedQuoteValue = this.normalizedQuote;
      result = (result + (normalizedQuoteValue == null ? 0 : normalizedQuoteValue.hashCode())) * 31;
      Integer pageValue = this.page;
      result = (result + (pageValue == null ? 0 : pageValue.hashCode())) * 31;
      Integer sourcePageValue = this.sourcePageNumber;
      result = (result + (sourcePageValue == null ? 0 : sourcePageValue.hashCode())) * 31;
      String blockIdValue = this.blockId;
      result = (result + (blockIdValue == null ? 0 : blockIdValue.hashCode())) * 31;
      String anchorValue = this.anchor;
      result = (result + (anchorValue == null ? 0 : anchorValue.hashCode())) * 31;
      String contextBeforeValue = this.contextBefore;
      result = (result + (contextBeforeValue == null ? 0 : contextBeforeValue.hashCode())) * 31;
      String contextAfterValue = this.contextAfter;
      result = (result + (contextAfterValue == null ? 0 : contextAfterValue.hashCode())) * 31;
      Integer startOffsetValue = this.startOffset;
      result = (result + (startOffsetValue == null ? 0 : startOffsetValue.hashCode())) * 31;
      Integer endOffsetValue = this.endOffset;
      result = (result + (endOffsetValue == null ? 0 : endOffsetValue.hashCode())) * 31;
      Float rectXValue = this.rectX;
      result = (result + (rectXValue == null ? 0 : rectXValue.hashCode())) * 31;
      Float rectYValue = this.rectY;
      result = (result + (rectYValue == null ? 0 : rectYValue.hashCode())) * 31;
      String locatorJsonValue = this.locatorJson;
      result = (result + (locatorJsonValue == null ? 0 : locatorJsonValue.hashCode())) * 31;
      String payload = this.rawPayload;
      // The last field is added without a further multiply, matching the pattern used by the other
      // events.
      return result + (payload != null ? payload.hashCode() : 0);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The printed label is TextSelected rather than the class name, so log text will not show
      // TextSelection.
      builder.append("TextSelected(quote=");
      builder.append(this.quote);
      builder.append(", normalizedQuote=");
      builder.append(this.normalizedQuote);
      builder.append(", page=");
      builder.append(this.page);
      builder.append(", sourcePageNumber=");
      builder.append(this.sourcePageNumber);
      builder.append(", blockId=");
      builder.append(this.blockId);
      builder.append(", anchor=");
      builder.append(this.anchor);
      builder.append(", contextBefore=");
      builder.append(this.contextBefore);
      builder.append(", contextAfter=");
      builder.append(this.contextAfter);
      builder.append(", startOffset=");
      builder.append(this.startOffset);
      builder.append(", endOffset=");
      builder.append(this.endOffset);
      builder.append(", rectX=");
      builder.append(this.rectX);
      builder.append(", rectY=");
      builder.append(this.rectY);
      builder.append(", locatorJson=");
      builder.append(this.locatorJson);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
