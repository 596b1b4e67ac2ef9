/*
 * Reader event reporting changed reader settings. It holds a settings JSONObject and the raw
 * payload, with equality and hash over both.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class SettingsChanged implements ReaderEvent {
   /**
    * Nullable; a null value counts as 0 in hashCode.
    */
   public final JSONObject settings;
   public final String rawPayload;

   public SettingsChanged(JSONObject settings, String rawPayload) {
      this.settings = settings;
      this.rawPayload = rawPayload;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SettingsChanged)) {
         return false;
      } else {
         SettingsChanged that = (SettingsChanged)other;
         // JSONObject does not override equals, so settings match only when both events hold the
         // same object. Two events parsed separately from identical text are therefore not equal.
         if (!Intrinsics.areEqual(this.settings, that.settings)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawPayload, that.rawPayload);
         }
      }
   }

   /**
    * Folds the settings object's identity hash with the payload hash using multiplier 31,
    * consistent with the identity-based equals above.
    */
   public int hashCode() {
      JSONObject settingsValue = this.settings;
      int payloadHash = 0;
      int result;
      if (settingsValue == null) {
         result = 0;
      } else {
         result = settingsValue.hashCode();
      }

      result *= 31;
      String payload = this.rawPayload;
      if (payload != null) {
         payloadHash = payload.hashCode();
      }

      return result + payloadHash;
   }

   /**
    * Settings are printed through JSONObject.toString, which writes them as JSON text.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SettingsChanged(settings=");
      builder.append(this.settings);
      builder.append(", rawPayload=");
      builder.append(this.rawPayload);
      builder.append(")");
      return builder.toString();
   }
}
