/*
 * Talks to a licence service for a book's key: it builds the endpoint URL from baseUrl, runs the
 * request through LicenseRequestCoroutine on the IO dispatcher, and reduces a JSON reply to a
 * SafeResponseSummary. Reply text passes through sanitize, and the three key fields shrink to
 * presence flags, so the summary holds no key material.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONObject;
import t5.j_2;
import kotlin.coroutines.Continuation;

public final class LicenseClient {
    public final String baseUrl;

    public final LicenseKeyStore keyStore;

    public final String nonceHeaderName;

    public final String attestationHeaderName;

    public final SecureRandom random;

    // The licence service address: the system property app.licence.baseUrl. The code names no licence host,
    // so the default is the API host of the feedback endpoint (IssueReporter).
    public static String configuredBaseUrl() {
        return System.getProperty("app.licence.baseUrl", "https://api.samplebooks.example");
    }

    /**
     * keyStore is the only argument not null-checked, and each client gets its own SecureRandom.
     */
    public LicenseClient(String baseUrl, LicenseKeyStore keyStore, String nonceHeaderName, String attestationHeaderName) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(nonceHeaderName, "nonceHeaderName");
        Intrinsics.checkNotNullParameter(attestationHeaderName, "attestationHeaderName");
        this.baseUrl = baseUrl;
        this.keyStore = keyStore;
        this.nonceHeaderName = nonceHeaderName;
        this.attestationHeaderName = attestationHeaderName;
        this.random = new SecureRandom();
    }

    /**
     * Removes every trailing slash from baseUrl before adding the path, so a base with or without
     * a trailing slash gives the same address; a malformed base makes the URL constructor throw
     * MalformedURLException.
     */
    public URL buildLicenseUrl() throws MalformedURLException {
        String slash = "/";
        String base = StringsKt.trimEnd(this.baseUrl, new char[]{'/'});
        String path = "/licenses/book-key";
        if (!StringsKt.startsWith("/licenses/book-key", slash, false)) {
            path = "//licenses/book-key";
        }
        return new URL(base + path);
    }

    public SafeResponseSummary parseResponse(String responseBody) {
        // A blank body, including one of only whitespace, skips JSON parsing; mask 127 has bit 4
        // set, so the placeholder's message is "-".
        if (StringsKt.isBlank(responseBody)) {
            return new SafeResponseSummary(127);
        }
        Object result;
        try {
            JSONObject json = new JSONObject(responseBody);
            boolean valid = json.optBoolean("valid", false);
            String reason = sanitize(json.optString("reason", ""));
            String message = sanitize(json.optString("message", ""));
            String wrapAlgorithm = sanitize(json.optString("wrap_algorithm", ""));
            // Only whether each key field is blank is kept, and the strings themselves are
            // dropped.
            String rootKey = json.optString("wrapped_root_key_b64", "");
            Intrinsics.checkNotNullExpressionValue(rootKey, "optString(...)");
            boolean hasWrappedRootKey = !StringsKt.isBlank(rootKey);
            String publicKey = json.optString("server_public_key_b64", "");
            Intrinsics.checkNotNullExpressionValue(publicKey, "optString(...)");
            boolean hasServerPublicKey = !StringsKt.isBlank(publicKey);
            String nonce = json.optString("wrap_nonce_b64", "");
            Intrinsics.checkNotNullExpressionValue(nonce, "optString(...)");
            boolean hasWrapNonce = !StringsKt.isBlank(nonce);
            result = new SafeResponseSummary(valid, reason, message, wrapAlgorithm, hasWrappedRootKey, hasServerPublicKey, hasWrapNonce);
        } catch (Throwable e) {
            // Any parse error, such as a body that is not a JSON object, is stored as a failure
            // value instead of being thrown.
            result = ResultKt.createFailure(e);
        }
        // When j_2.a returns non-null for result, it is replaced by placeholder 123. 123 is
        // 64+32+16+8+2+1, so bit 4 is clear and the message reads unparseable-json.
        if (j_2.a(result) != null) {
            result = new SafeResponseSummary(123);
        }
        return (SafeResponseSummary) result;
    }

    public static String sanitizeMessage(String value) {
        return LicenseClient.sanitize(value);
    }

    // Redacts long token-like runs, collapses whitespace and caps the text at 180 characters.
    public static String sanitize(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return "-";
        }

        // A run of 48 or more letters, digits or + / _ = - becomes [redacted], so a 60-character
        // base64 key is hidden while a 47-character run is kept. Redaction runs before the
        // 180-character cut, so a long run is never left partly visible.
        Pattern tokenPattern = Pattern.compile("[A-Za-z0-9+/_=-]{48,}");
        String redacted = tokenPattern.matcher(str).replaceAll("[redacted]");
        Pattern whitespacePattern = Pattern.compile("\\s+");
        String collapsed = whitespacePattern.matcher(redacted).replaceAll(" ");
        return StringsKt.take(collapsed, 180);
    }

    /**
     * Passes credential first to LicenseRequestCoroutine, then bookId, version and keyVersion;
     * withContext runs it on the IO dispatcher and returns its result or the coroutine suspension
     * marker.
     */
    public final Object requestLicense(String bookId, int version, int keyVersion, String credential, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> new LicenseRequestCoroutine(this, credential, bookId, version, keyVersion).invoke((Continuation) cont), continuation);
    }
}
