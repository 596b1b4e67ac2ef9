/*
 * Requests a book's 32-byte root key from a license service and returns it. It returns null when
 * the service denies the request or the reply lacks what is needed. invoke picks a device key
 * scheme and collects a nonce, a public key and an optional attestation token from the client,
 * then posts them as JSON and classifies the HTTP status. Transient failures and unreadable or
 * malformed replies throw LicenseException, while denials return null. The key is either decoded
 * directly under the plain scheme or unwrapped by the client's key store, and the connection is
 * always disconnected.
 */
package app.content

import android.util.Base64
import java.net.HttpURLConnection
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.KeyAgreement
import org.json.JSONObject

internal class LicenseRequestCoroutine(
    private val client: LicenseClient,
    private val deviceId: String,
    private val bookId: String,
    private val version: Int,
    private val keyVersion: Int
) {
    suspend fun invoke(): ByteArray? {
        // A fresh random id is made for each call. It is sent as a request header and passed to
        // the attestation fetch.
        val requestId = "book-key-${UUID.randomUUID()}"

        val keyStoreBindingHint = MessageDigest.getInstance("SHA-256")
            .digest(deviceId.toByteArray(Charsets.UTF_8))
            .take(6)
            .joinToString("") { "%02x".format(it) }

        var connection: HttpURLConnection? = null

        return try {
            val url = client.buildLicenseUrl()

            // The 16 random bytes encode to 24 URL-safe characters ending in two '=' pad
            // characters, since NO_PADDING is not set. The same value goes into both the body and
            // the nonce header.
            val requestNonce = ByteArray(16).also {
                client.random.nextBytes(it)
            }.let { bytes ->
                Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.URL_SAFE)
            }

            // Devices without X25519 support fall back to the plain key scheme.
            val deviceKeyAlgorithm = runCatching {
                // Key pair generation, key agreement and the key factory must all be available for
                // X25519 to be chosen. The first lookup that throws selects the fallback name
                // instead.
                KeyPairGenerator.getInstance("X25519")
                KeyAgreement.getInstance("X25519")
                KeyFactory.getInstance("X25519")
                "X25519"
            }.getOrDefault("plain-compatible-no-ecdh")

            val devicePublicKeyBase64 = client.keyStore.publicKeyBase64()

            // The token may be null or blank. In that case it is left out of both the JSON body
            // and the header.
            val attestationToken = client.fetchAttestationToken(
                requestNonce = requestNonce,
                requestId = requestId
            )

            val request = JSONObject().apply {
                put("book_id", bookId)
                put("version", version)
                put("key_version", keyVersion)
                put("device_id", deviceId)
                put("device_public_key_b64", devicePublicKeyBase64)
                put("device_key_algorithm", deviceKeyAlgorithm)
                put("package_name", "ir.samplebooks.book.the_little_book_of_valuation")
                put("platform", "android")
                put("request_nonce", requestNonce)
                if (!attestationToken.isNullOrBlank()) {
                    put("attestation_token", attestationToken)
                }
            }

            connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 15_000
                readTimeout = 15_000

                // Caching is disabled so the license reply comes from the service rather than from
                // a stored response.
                useCaches = false
                doInput = true
                doOutput = true

                setRequestProperty("Accept", "application/json")
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("X-Ketabnow-Request-Id", requestId)

                setRequestProperty(client.nonceHeaderName, requestNonce)

                if (!attestationToken.isNullOrBlank()) {
                    setRequestProperty(client.attestationHeaderName, attestationToken)
                }
            }

            connection.outputStream.bufferedWriter(Charsets.UTF_8).use { writer ->
                writer.write(request.toString())
            }

            val statusCode = connection.responseCode

            val serverRequestId = connection.getHeaderField("X-Ketabnow-Request-Id")
                ?.trim()
                .orEmpty()

            // A 2xx status reads the normal stream and any other status reads the error stream. A
            // null stream yields an empty body. A read failure becomes a LicenseException, which
            // the outer catch passes through unchanged.
            val body = try {
                val stream = if (statusCode in 200..299) {
                    connection.inputStream
                } else {
                    connection.errorStream
                }

                stream?.bufferedReader(Charsets.UTF_8)?.use { reader ->
                    reader.readText()
                }.orEmpty()
            } catch (error: Exception) {
                throw LicenseException(
                    "License service response could not be read.",
                    error
                )
            }


            // Timeout, rate-limit and server-error codes throw. Other non-2xx codes, such as 403
            // or 404, fall through to the denial branch below and return null.
            if (statusCode == 408 || statusCode == 429 || statusCode >= 500) {
                throw LicenseException(
                    "License service is temporarily unavailable. responseCode=$statusCode"
                )
            }

            if (statusCode !in 200..299) {

                return null
            }

            // A 2xx reply with a blank body counts as a service error, not a denial.
            if (body.isBlank()) {
                throw LicenseException("License service returned an empty response.")
            }

            val json = try {
                JSONObject(body)
            } catch (error: Exception) {
                body.toByteArray(Charsets.UTF_8)
                throw LicenseException(
                    "License service returned invalid JSON.",
                    error
                )
            }

            // A missing or non-boolean valid field counts as false, so the reply is treated as a
            // denial.
            val valid = json.optBoolean("valid", false)

            if (!valid) {
                val reason = json.optString("reason", "missing")
                val message = json.optString("message", "missing")



                return null
            }

            // Missing fields default to empty strings, and the blank checks below turn those into
            // a null result.
            val wrappedRootKeyBase64 = json.optString(
                "wrapped_root_key_b64",
                ""
            )

            val serverPublicKeyBase64 = json.optString(
                "server_public_key_b64",
                ""
            )

            val wrapNonceBase64 = json.optString(
                "wrap_nonce_b64",
                ""
            )

            val wrapAlgorithm = json.optString(
                "wrap_algorithm",
                ""
            )



            // Without a wrapped key or an algorithm name, neither scheme can be applied.
            if (
                wrappedRootKeyBase64.isBlank() ||
                wrapAlgorithm.isBlank()
            ) {
                return null
            }

            if (
                wrapAlgorithm == "ketabnow-plain-root-key-v1"
            ) {

                // Only devices that requested the plain scheme accept it.
                if (deviceKeyAlgorithm == "X25519") {
                    return null
                }

                // The plain scheme carries the root key Base64-encoded twice.
                return runCatching {
                    // Any decode error, or a key that is not exactly 32 bytes, makes runCatching
                    // return null instead of throwing. For example, inner text that decodes to 16
                    // bytes is rejected.
                    val wrappedRootKey = Base64.decode(
                        wrappedRootKeyBase64,
                        Base64.DEFAULT
                    )

                    val rawRootKeyBase64 = wrappedRootKey
                        .toString(Charsets.UTF_8)

                    val rootKey = Base64.decode(
                        rawRootKeyBase64,
                        Base64.DEFAULT
                    )

                    if (rootKey.size != 32) {
                        throw IllegalArgumentException(
                            "Root key must be 32 bytes."
                        )
                    }

                    rootKey
                }.getOrNull()
            }

            // Only the wrapped scheme needs the server public key and wrap nonce, so these checks
            // come after the plain branch has returned.
            if (
                serverPublicKeyBase64.isBlank() ||
                wrapNonceBase64.isBlank()
            ) {
                return null
            }

            // Binds the unwrapped key to this book, version and device.
            val aad = listOf(
                wrapAlgorithm,
                json.optString("secure_book_id", bookId),
                json.optInt("version", version).toString(),
                json.optInt("key_version", keyVersion).toString(),
                deviceId
            ).joinToString("|")

            // The associated data prefers the server's secure_book_id, version and key_version,
            // falling back to the request values. For example, algorithm A, book b1, version 3,
            // key version 2 and device d give "A|b1|3|2|d". Any unwrap failure yields null rather
            // than an exception.
            val rootKey = runCatching {
                client.keyStore.unwrapRootKey(
                    wrappedRootKeyBase64,
                    serverPublicKeyBase64,
                    wrapNonceBase64,
                    aad
                )
            }.getOrNull()

            rootKey
        } catch (error: LicenseException) {
            throw error
        } catch (error: Exception) {
            throw LicenseException(
                "License service is unavailable or unreachable.",
                error
            )
        } finally {
            // The connection is still null if a failure happened before it was opened, so the safe
            // call skips disconnecting in that case.
            connection?.disconnect()
        }
    }
}
