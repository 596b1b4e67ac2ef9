/*
 * Value holder for one block on a KBF page, with value equality over all five fields. It has a
 * required id and a nullable type, source feature, text and page number. ReaderFunction case 1
 * reads type and pageNumber to pick heading blocks on a given page.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class KbfPageBlockTarget {
   public final String id;
   public final String type;
   public final String sourceFeature;
   public final String text;
   /**
    * The page number is boxed so a block can have no page; equals compares it null-safely.
    */
   public final Integer pageNumber;

   public KbfPageBlockTarget(Integer pageNumber, String id, String type, String sourceFeature, String text) {
      // Only id is required; the other four fields may be null.
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.type = type;
      this.sourceFeature = sourceFeature;
      this.text = text;
      this.pageNumber = pageNumber;
   }

   /**
    * Fields are compared in the same order hashCode folds them, so equal targets always hash
    * alike.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KbfPageBlockTarget)) {
         return false;
      } else {
         KbfPageBlockTarget that = (KbfPageBlockTarget)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sourceFeature, that.sourceFeature)) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.pageNumber, that.pageNumber);
         }
      }
   }

   /**
    * Folds id, type, sourceFeature, text and pageNumber with multiplier 31, counting each null
    * field as 0. For example, id "a" (97) with all other fields null gives 97*31^4 = 89581537.
    * Larger values wrap on int overflow.
    */
   public int hashCode() {
      int idHash = this.id.hashCode();
      String typeValue = this.type;
      String sourceFeatureValue = this.sourceFeature;
      String textValue = this.text;
      Integer pageNumberValue = this.pageNumber;
      int result;
      if (typeValue == null) {
         result = 0;
      } else {
         result = typeValue.hashCode();
      }

      result = (idHash * 31 + result) * 31;
      int fieldHash;
      if (sourceFeatureValue == null) {
         fieldHash = 0;
      } else {
         fieldHash = sourceFeatureValue.hashCode();
      }

      result = (result + fieldHash) * 31;
      if (textValue == null) {
         fieldHash = 0;
      } else {
         fieldHash = textValue.hashCode();
      }

      result = (result + fieldHash) * 31;
      if (pageNumberValue == null) {
         fieldHash = 0;
      } else {
         fieldHash = pageNumberValue.hashCode();
      }

      return result + fieldHash;
   }

   /**
    * Lists every field by name, printing null fields as "null".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("KbfPageBlockTarget(id=");
      builder.append(this.id);
      builder.append(", type=");
      builder.append(this.type);
      builder.append(", sourceFeature=");
      builder.append(this.sourceFeature);
      builder.append(", text=");
      builder.append(this.text);
      builder.append(", pageNumber=");
      builder.append(this.pageNumber);
      builder.append(")");
      return builder.toString();
   }
}
