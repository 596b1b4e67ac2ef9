/*
 * Immutable summary of a licence reply: a validity flag, short text for reason, message and wrap
 * algorithm, and three flags that only say whether key material was present.
 * LicenseClient.parseResponse builds it either from JSON or through the placeholder constructor.
 * Equality and hashing cover all seven fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class SafeResponseSummary {
    public final boolean valid;

    public final String reason;

    public final String message;

    public final String wrapAlgorithm;

    public final boolean hasWrappedRootKey;

    public final boolean hasServerPublicKey;

    public final boolean hasWrapNonce;

    // Placeholder summary; bit 4 of the mask picks "-" as the message instead of "unparseable-json".
    public SafeResponseSummary(int defaultsMask) {
        // Every field except message is fixed: valid and the three flags are false, and reason and
        // wrapAlgorithm are "-". LicenseClient passes 127 for a blank body, whose bit 4 gives "-",
        // and 123 for its unparseable-json case, whose bit 4 is clear.
        this(false, "-", (defaultsMask & 4) != 0 ? "-" : "unparseable-json", "-", false, false, false);
    }

    /**
     * Only message is null-checked, yet hashCode also calls hashCode on reason and wrapAlgorithm,
     * so those must be non-null too; sanitize output and the placeholder both meet this.
     */
    public SafeResponseSummary(boolean valid, String reason, String message, String wrapAlgorithm, boolean hasWrappedRootKey, boolean hasServerPublicKey, boolean hasWrapNonce) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.valid = valid;
        this.reason = reason;
        this.message = message;
        this.wrapAlgorithm = wrapAlgorithm;
        this.hasWrappedRootKey = hasWrappedRootKey;
        this.hasServerPublicKey = hasServerPublicKey;
        this.hasWrapNonce = hasWrapNonce;
    }

    /**
     * Stops at the first differing field; areEqual compares the text fields by value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SafeResponseSummary)) {
            return false;
        }
        SafeResponseSummary safeResponseSummary = (SafeResponseSummary) other;
        if (this.valid != safeResponseSummary.valid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, safeResponseSummary.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, safeResponseSummary.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wrapAlgorithm, safeResponseSummary.wrapAlgorithm)) {
            return false;
        }
        if (this.hasWrappedRootKey != safeResponseSummary.hasWrappedRootKey) {
            return false;
        }
        if (this.hasServerPublicKey != safeResponseSummary.hasServerPublicKey) {
            return false;
        }
        if (this.hasWrapNonce != safeResponseSummary.hasWrapNonce) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = ((((Boolean.hashCode(this.valid) * 31) + this.reason.hashCode()) * 31) + this.message.hashCode()) * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flags
        // hash the same way valid does.
        int v = (hashCode + this.wrapAlgorithm.hashCode()) * 31 + (this.hasWrappedRootKey ? 1231 : 1237);
        return (((v * 31) + (this.hasServerPublicKey ? 1231 : 1237)) * 31) + (this.hasWrapNonce ? 1231 : 1237);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SafeResponseSummary(valid=");
        sb.append(this.valid);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", wrapAlgorithm=");
        sb.append(this.wrapAlgorithm);
        sb.append(", hasWrappedRootKey=");
        sb.append(this.hasWrappedRootKey);
        sb.append(", hasServerPublicKey=");
        sb.append(this.hasServerPublicKey);
        sb.append(", hasWrapNonce=");
        sb.append(this.hasWrapNonce);
        sb.append(')');
        return sb.toString();
    }
}
