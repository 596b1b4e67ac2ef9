/*
 * Value event for an image that could not be shown, holding three nullable strings with field-wise
 * equals, hashCode and toString.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ImageMissingEvent implements ReaderEvent {

    public final String assetId;

    public final String src;

    public final String rawPayload;

    public ImageMissingEvent(String assetId, String src, String rawPayload) {
        this.assetId = assetId;
        this.src = src;
        this.rawPayload = rawPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageMissingEvent)) {
            return false;
        }
        ImageMissingEvent event = (ImageMissingEvent) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.assetId, event.assetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.src, event.src)) {
            return false;
        }
        return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
    }

    @Override
    public final int hashCode() {
        String assetId = this.assetId;
        // Nullable fields hash to 0. Example: only src set to "a" gives (0 + 97) × 31 + 0 = 3007.
        int i = (assetId == null ? 0 : assetId.hashCode()) * 31;
        String src = this.src;
        int i2 = (i + (src == null ? 0 : src.hashCode())) * 31;
        String rawPayload = this.rawPayload;
        return i2 + (rawPayload != null ? rawPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ImageMissing(assetId=").append(this.assetId).append(", src=").append(this.src).append(", rawPayload=").append(this.rawPayload).append(")").toString();
    }
}
