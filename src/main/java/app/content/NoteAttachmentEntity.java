/*
 * Immutable record of a file attached to an annotation: its own id, the annotation and book ids, a
 * type, a local path and display name, an optional MIME type, size and duration, and a creation
 * time in milliseconds. Value equality and hashing cover all ten fields. The second constructor
 * fills masked arguments with defaults and stamps the current time. Two entities built that way
 * from the same arguments therefore usually differ in createdAtMillis and are not equal.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class NoteAttachmentEntity {
    public final long annotationId;

    public final String bookId;

    public final long createdAtMillis;

    public final Long durationMs;

    public final String displayName;

    public final long id;

    public final String localPath;

    public final String mimeType;

    public final Long sizeBytes;

    public final String type;

    /**
     * bookId, type, localPath and displayName are null-checked. mimeType, sizeBytes and durationMs
     * may be null, and no range check is made on the ids, size or times.
     */
    public NoteAttachmentEntity(long id, long annotationId, String bookId, String type, String localPath, String displayName, String mimeType, Long sizeBytes, Long durationMs, long createdAtMillis) {
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.id = id;
        this.annotationId = annotationId;
        this.bookId = bookId;
        this.type = type;
        this.localPath = localPath;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.sizeBytes = sizeBytes;
        this.durationMs = durationMs;
        this.createdAtMillis = createdAtMillis;
    }

    // Arguments whose bits are set in the mask take their defaults; the creation time is the current time.
    public NoteAttachmentEntity(long id, long annotationId, String bookId, String type, String localPath, String displayName, String mimeType, Long sizeBytes, int defaultsMask) {
        // Bit 1 sets id to 0, bit 4 replaces bookId with an empty string, bit 64 drops mimeType
        // and bit 128 drops sizeBytes; durationMs is always null here. For example, mask 65 gives
        // id 0 and a null mimeType but keeps the given bookId and size.
        this((defaultsMask & 1) != 0 ? 0L : id, annotationId, (defaultsMask & 4) != 0 ? "" : bookId, type, localPath, displayName,
                (defaultsMask & 64) != 0 ? null : mimeType, (defaultsMask & 128) != 0 ? null : sizeBytes, null,
                System.currentTimeMillis());
    }

    public final long getAnnotationId() {
        return this.annotationId;
    }

    /**
     * Stops at the first differing field; areEqual makes two nulls match for the optional fields.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoteAttachmentEntity)) {
            return false;
        }
        NoteAttachmentEntity noteAttachmentEntity = (NoteAttachmentEntity) other;
        if (this.id != noteAttachmentEntity.id) {
            return false;
        }
        if (this.annotationId != noteAttachmentEntity.annotationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookId, noteAttachmentEntity.bookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, noteAttachmentEntity.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localPath, noteAttachmentEntity.localPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, noteAttachmentEntity.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, noteAttachmentEntity.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizeBytes, noteAttachmentEntity.sizeBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationMs, noteAttachmentEntity.durationMs)) {
            return false;
        }
        if (this.createdAtMillis != noteAttachmentEntity.createdAtMillis) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long id = this.id;
        long annotationId = this.annotationId;
        // Each long is folded to an int as the XOR of its high and low halves, the same value
        // Long.hashCode gives; for id 1 that is 1. Fields are then combined with the multiplier 31
        // in constructor order.
        int result = ((((((int) (id ^ id >>> 32) * 31 + (int) (annotationId ^ annotationId >>> 32)) * 31 + this.bookId.hashCode()) * 31 + this.type.hashCode()) * 31 + this.localPath.hashCode()) * 31 + this.displayName.hashCode()) * 31;
        // Null optional fields add 0, consistent with equals.
        result = (result + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31;
        result = (result + (this.sizeBytes == null ? 0 : this.sizeBytes.hashCode())) * 31;
        result = (result + (this.durationMs == null ? 0 : this.durationMs.hashCode())) * 31;
        long createdAtMillis = this.createdAtMillis;
        // XOR is symmetric, so this operand order gives the same fold as the one used for id.
        return result + (int) (createdAtMillis >>> 32 ^ createdAtMillis);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoteAttachmentEntity(id=");
        sb.append(this.id);
        sb.append(", annotationId=");
        sb.append(this.annotationId);
        sb.append(", bookId=");
        sb.append(this.bookId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", localPath=");
        sb.append(this.localPath);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", sizeBytes=");
        sb.append(this.sizeBytes);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", createdAtMillis=");
        sb.append(this.createdAtMillis);
        sb.append(')');
        return sb.toString();
    }
}
