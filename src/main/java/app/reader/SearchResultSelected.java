/*
 * Reader event for a chosen search hit. It carries the query, anchor, page, locator JSON and raw
 * payload, all nullable, with value equality over the five.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultSelected implements ReaderEvent {
   public final String anchor;
   public final Integer page;
   public final String locatorJson;
   public final String rawPayload;
   public final String query;

   /**
    * The page comes first in the parameter list but third in equals and hashCode, so argument
    * order differs from the printed order.
    */
   public SearchResultSelected(Integer page, String query, String anchor, String locatorJson, String rawPayload) {
      this.query = query;
      this.anchor = anchor;
      this.page = page;
      this.locatorJson = locatorJson;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchResultSelected)) {
         return false;
      } else {
         SearchResultSelected that = (SearchResultSelected)other;
         if (!Intrinsics.areEqual(this.query, that.query)) {
            return false;
         } else if (!Intrinsics.areEqual(this.anchor, that.anchor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.page, that.page)) {
            return false;
         } else if (!Intrinsics.areEqual(this.locatorJson, that.locatorJson)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   /**
    * Folds query, anchor, page, locatorJson and rawPayload with multiplier 31, in the same order
    * as equals, counting null as 0.
    */
   public int hashCode() {
      String value = this.query;
      int payloadHash = 0;
      int result;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      result *= 31;
      value = this.anchor;
      int anchorHash;
      if (value == null) {
         anchorHash = 0;
      } else {
         anchorHash = value.hashCode();
      }

      Integer pageValue = this.page;
      int combined;
      if (pageValue == null) {
         combined = 0;
      } else {
         combined = pageValue.hashCode();
      }

      // Anchor and page are folded here in one step. For example, a null query, anchor "a" (97)
      // and page 1 give (0 + 97)*31 + 1 = 3008.
      combined = (result + anchorHash) * 31 + combined;
      value = this.locatorJson;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      // Continuing that example with a null locator and a null payload: 3008*31 = 93248 is the
      // final hash.
      result = (combined + result) * 31;
      value = this.rawPayload;
      if (value != null) {
         payloadHash = value.hashCode();
      }

      return result + payloadHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SearchResultSelected(query=");
      builder.append(this.query);
      builder.append(", anchor=");
      builder.append(this.anchor);
      builder.append(", page=");
      builder.append(this.page);
      builder.append(", locatorJson=");
      builder.append(this.locatorJson);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
