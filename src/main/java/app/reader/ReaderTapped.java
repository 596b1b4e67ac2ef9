/*
 * Reader event for a tap in the reader, holding nothing but the raw payload, which decides both
 * equality and the hash.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderTapped implements ReaderEvent {
   public final String rawPayload;

   public ReaderTapped(String rawPayload) {
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReaderTapped)) {
         return false;
      } else {
         ReaderTapped that = (ReaderTapped)other;
         // Two taps with the same payload text are equal, even if they are separate events.
         return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
      }
   }

   public int hashCode() {
      int result;
      if (this.rawPayload == null) {
         result = 0;
      } else {
         result = this.rawPayload.hashCode();
      }

      // A null payload hashes to 0; otherwise the hash is the string's own hash.
      return result;
   }

   public String toString() {
      return "ReaderTapped(rawPayload=" + this.rawPayload + ")";
   }
}
