/*
 * Fallback reader event for a type that is not otherwise recognized. It keeps the type string and
 * the raw payload, with equality and hash over both.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownEvent implements ReaderEvent {
   public final String rawPayload;
   /**
    * The constructor does not check this field, but hashCode reads it directly, so hashing needs a
    * non-null type.
    */
   public final String type;

   public UnknownEvent(String type, String rawPayload) {
      this.type = type;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UnknownEvent)) {
         return false;
      } else {
         UnknownEvent that = (UnknownEvent)other;
         // Events with the same type but different payloads are not equal.
         if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   public int hashCode() {
      // For example, type "x" (120) and a null payload give 120*31 = 3720.
      int result = this.type.hashCode() * 31;
      String payload = this.rawPayload;
      int payloadHash;
      if (payload == null) {
         payloadHash = 0;
      } else {
         payloadHash = payload.hashCode();
      }

      return result + payloadHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The printed label is "Unknown" rather than the class name.
      builder.append("Unknown(type=");
      builder.append(this.type);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
