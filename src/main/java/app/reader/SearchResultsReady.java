/*
 * Reader event carrying search results as a JSON string, together with the query and the raw
 * payload, with value equality over all three.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Search results for a query. A null query hashes as 0, as equals accepts it.
 */
public final class SearchResultsReady implements ReaderEvent {
   public final String query;
   /**
    * equals accepts null here, but hashCode reads it without a null check, so a non-null value is
    * needed to hash.
    */
   public final String resultsJson;
   public final String rawPayload;

   public SearchResultsReady(String query, String resultsJson, String rawPayload) {
      this.query = query;
      this.resultsJson = resultsJson;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchResultsReady)) {
         return false;
      } else {
         SearchResultsReady that = (SearchResultsReady)other;
         if (!Intrinsics.areEqual(this.query, that.query)) {
            return false;
         } else if (!Intrinsics.areEqual(this.resultsJson, that.resultsJson)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   public int hashCode() {
      // For example, a null query, resultsJson "x" (120) and a null payload give (0*31 + 120)*31 =
      // 3720.
      int result = ((this.query == null ? 0 : this.query.hashCode()) * 31 + this.resultsJson.hashCode()) * 31;
      String payload = this.rawPayload;
      int payloadHash;
      if (payload == null) {
         payloadHash = 0;
      } else {
         payloadHash = payload.hashCode();
      }

      return result + payloadHash;
   }

   /**
    * Prints all three fields, including the full results JSON.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SearchResultsReady(query=");
      builder.append(this.query);
      builder.append(", resultsJson=");
      builder.append(this.resultsJson);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
