/*
 * Reader event asking for a search, holding the query and the raw payload. Both are nullable, and
 * equality and the hash cover the pair.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRequested implements ReaderEvent {
   public final String query;
   public final String rawPayload;

   public SearchRequested(String query, String rawPayload) {
      this.query = query;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchRequested)) {
         return false;
      } else {
         SearchRequested that = (SearchRequested)other;
         // The query is compared first, then the payload, each null-safely.
         if (!Intrinsics.areEqual(this.query, that.query)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   /**
    * Folds query and rawPayload with multiplier 31, counting null as 0. For example, query "a"
    * (97) and a null payload give 97*31 = 3007.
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
      value = this.rawPayload;
      if (value != null) {
         payloadHash = value.hashCode();
      }

      return result + payloadHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SearchRequested(query=");
      builder.append(this.query);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
