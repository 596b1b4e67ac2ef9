/*
 * Reader event reporting a rendered page. It carries the page number, the page count and the raw
 * payload, all nullable, with value equality over the three.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PageRendered implements ReaderEvent {
   /**
    * Both page numbers are boxed, so a payload without them can still produce an event.
    */
   public final Integer page;
   public final Integer pageCount;
   public final String rawPayload;

   public PageRendered(Integer page, Integer pageCount, String rawPayload) {
      this.page = page;
      this.pageCount = pageCount;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PageRendered)) {
         return false;
      } else {
         PageRendered that = (PageRendered)other;
         // Nulls compare equal to nulls here, matching the 0 they contribute to hashCode.
         if (!Intrinsics.areEqual(this.page, that.page)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pageCount, that.pageCount)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   /**
    * Folds page, pageCount and rawPayload with multiplier 31, counting null as 0. For example,
    * page 2, pageCount 10 and a null payload give (2*31 + 10)*31 = 2232.
    */
   public int hashCode() {
      Integer pageValue = this.page;
      int result;
      if (pageValue == null) {
         result = 0;
      } else {
         result = pageValue.hashCode();
      }

      result *= 31;
      Integer pageCountValue = this.pageCount;
      int pageCountHash;
      if (pageCountValue == null) {
         pageCountHash = 0;
      } else {
         pageCountHash = pageCountValue.hashCode();
      }

      result = (result + pageCountHash) * 31;
      String payload = this.rawPayload;
      int payloadHash = 0;
      if (payload != null) {
         payloadHash = payload.hashCode();
      }

      return result + payloadHash;
   }

   /**
    * Prints all three fields, including nulls.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PageRendered(page=");
      builder.append(this.page);
      builder.append(", pageCount=");
      builder.append(this.pageCount);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
