/*
 * Talks to a reader hub HTTP API and downloads book files using HttpURLConnection. buildUrl makes
 * request URLs from a configurable base, a fixed API prefix, a path and a query. requestHub runs a
 * GET on the IO dispatcher and returns failures as a Result. getJson and postJson share
 * readJsonResponse, which checks the status and parses JSON. downloadFile streams the body into a
 * sibling temporary file, reports progress through a callback, and moves the file onto the
 * destination only after its size checks pass, while the other helpers hash files and mask or
 * shorten strings that may carry tokens.
 */
package app.reader

import android.content.Context
import app.library.BookRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID

class HubClient(context: Context, val store: BookStore) {

    /**
     * The URL is joined as base, then API prefix, then path, then query. Entries with null or
     * blank values are dropped, and keys and values are form-encoded, so a space becomes "+". For
     * example, path "books" with {offset=0, limit=20, q=null} ends in
     * "/api/v1/reader/books?offset=0&limit=20", in map iteration order. A query with every value
     * blank adds no "?".
     */
    fun buildUrl(path: String, query: Map<String, String?>): URL {
        val normalizedPath = if (path.startsWith("/")) path else "/$path"
        val encodedQuery = query.entries
            .filter { !it.value.isNullOrBlank() }
            .joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val apiPath = "/api/v1/reader"
        // The base comes from the system property app.hub.base when it is set. Trailing slashes
        // are trimmed from the base and the prefix, so joining them never gives a double slash.
        val base = System.getProperty("app.hub.base", "https://app.readerhub.example").trimEnd('/') +
            (if (apiPath.startsWith("/")) apiPath else "/$apiPath").trimEnd('/')
        return URL(base + normalizedPath + if (encodedQuery.isBlank()) "" else "?$encodedQuery")
    }

    @JvmName("requestHub")
    suspend fun requestHub(
        path: String,
        offset: Int,
        limit: Int,
        deviceId: String,
        record: BookRecord
    ): Result<JSONObject> = withContext(Dispatchers.IO) {
        // runCatching turns any exception from URL building, the network or JSON parsing into a
        // failed Result instead of throwing it to the caller. Each call sends a fresh random
        // request id.
        runCatching {
            val url = buildUrl(path, mapOf("offset" to offset.toString(), "limit" to limit.toString()))
            getJson(url, UUID.randomUUID().toString(), deviceId)
        }
    }

    /**
     * Throws IllegalStateException on a non-2xx status, an empty body, or a byte count that
     * differs from the known size. Streams are closed and the connection is disconnected whether
     * it succeeds or throws.
     */
    fun downloadFile(
        url: String,
        destination: File,
        deviceId: String,
        token: String?,
        expectedSize: Long?,
        progress: ((DownloadProgress) -> Unit)?,
        requestId: String
    ) {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 30000
            readTimeout = 180000
            useCaches = false
            setRequestProperty("Accept", "application/octet-stream")
            setRequestProperty("X-Ketabnow-Request-Id", requestId)
            setRequestProperty("X-Ketabnow-Device-Id", deviceId)
            if (!token.isNullOrBlank()) setRequestProperty("X-Ketabnow-Download-Token", token)
        }
        try {
            val status = connection.responseCode
            val headerLength = connection.getContentLengthLong().takeIf { it > 0 }
            // A caller-supplied expectedSize wins over Content-Length. If the header is missing or
            // not positive and no size is given, the total stays null, which turns off the size
            // check below.
            val totalBytes = expectedSize ?: headerLength
            connection.getHeaderField("X-Ketabnow-Request-Id")
            redactSecrets(url)
            progress?.invoke(DownloadProgress(0L, totalBytes, "download-started"))
            // The started event is sent before the status check, so a caller can see it even for a
            // failed request. Only the first 240 characters of the error body go into the message.
            if (status !in 200..299) {
                val message = connection.errorStream?.let { input ->
                    BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { it.readText() }
                }.orEmpty()
                throw IllegalStateException("FULL_KBF_DOWNLOAD_FAILED http=$status body=${message.take(240)}")
            }
            destination.parentFile?.mkdirs()
            val tempFile = File(destination.parentFile, destination.name + ".tmp")
            // Any leftover partial file from an earlier attempt is removed, so the new copy starts
            // from byte zero.
            if (tempFile.exists()) tempFile.delete()
            val buffer = ByteArray(32 * 1024)
            var downloaded = 0L
            var nextProgress = 256 * 1024L
            connection.inputStream.use { input ->
                tempFile.outputStream().use { output ->
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        if (read == 0) continue
                        output.write(buffer, 0, read)
                        downloaded += read
                        // Report progress once per 256 KiB step.
                        if (downloaded >= nextProgress) {
                            progress?.invoke(DownloadProgress(downloaded, totalBytes, "downloading"))
                            // Moving forward in whole 256 KiB steps skips thresholds that one
                            // large read already passed. For example, with nextProgress at 512 KiB
                            // and 600 KiB downloaded, the next report waits until 768 KiB.
                            while (nextProgress <= downloaded) nextProgress += 256 * 1024L
                        }
                    }
                    output.flush()
                }
            }
            progress?.invoke(DownloadProgress(downloaded, totalBytes, "download-completed"))
            // Both the byte counter and the file length on disk must be positive, or the temp file
            // is deleted.
            if (downloaded <= 0L || tempFile.length() <= 0L) {
                tempFile.delete()
                throw IllegalStateException("FULL_KBF_DOWNLOAD_EMPTY")
            }
            // For example, an expected size of 1000 with 900 bytes received deletes the temp file
            // and throws INCOMPLETE.
            if (totalBytes != null && downloaded != totalBytes) {
                tempFile.delete()
                throw IllegalStateException("FULL_KBF_DOWNLOAD_INCOMPLETE expected=$totalBytes actual=$downloaded")
            }
            // If the rename fails, the code falls back to copying with overwrite and then deletes
            // the temp file.
            if (destination.exists()) destination.delete()
            if (!tempFile.renameTo(destination)) {
                tempFile.copyTo(destination, overwrite = true)
                tempFile.delete()
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Masks each value of the three query parameters up to the next "&", so
     * "a=1&device_id=xyz&b=2" becomes "a=1&device_id=***&b=2".
     */
    fun redactSecrets(value: String): String = value.replace(Regex("""(device_id=)[^&]+"""), "$1***").replace(Regex("""(license_key=)[^&]+"""), "$1***").replace(Regex("""(download_token=)[^&]+"""), "$1***")

    fun postJson(url: URL, body: JSONObject, requestId: String): JSONObject {
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 20000
            readTimeout = 20000
            useCaches = false
            doOutput = true
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("X-Ketabnow-Request-Id", requestId)
        }
        // The body is written and the writer closed before readJsonResponse reads the status,
        // which sends the request.
        connection.outputStream.bufferedWriter(Charsets.UTF_8).use { it.write(body.toString()) }
        return readJsonResponse(connection, logBody = false)
    }

    fun getJson(url: URL, requestId: String, deviceId: String?): JSONObject {
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 20000
            readTimeout = 20000
            useCaches = false
            setRequestProperty("Accept", "application/json")
            setRequestProperty("X-Ketabnow-Request-Id", requestId)
            if (!deviceId.isNullOrBlank()) setRequestProperty("X-Ketabnow-Device-Id", deviceId)
        }
        return readJsonResponse(connection, logBody = true)
    }

    /**
     * On 2xx the body comes from inputStream, and otherwise from errorStream, or empty if there is
     * none. The connection is disconnected in every case. A failure throws with at most 240
     * characters of the body, and a 2xx body that is not a JSON object makes the JSONObject
     * constructor throw.
     */
    private fun readJsonResponse(connection: HttpURLConnection, logBody: Boolean): JSONObject {
        try {
            val status = connection.responseCode
            val body = if (status in 200..299) {
                connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } else {
                connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            }
            connection.getHeaderField("X-Ketabnow-Request-Id")
            if (logBody) logRedactedToken(body)
            if (status !in 200..299) throw IllegalStateException("Hub API failed http=$status body=${body.take(240)}")
            return JSONObject(body)
        } finally {
            connection.disconnect()
        }
    }

    private fun logRedactedToken(body: String) {
        // Matches a "download_token" string field case-insensitively, with any whitespace around
        // the colon.
        val redacted = body.replace(Regex("""(?i)"download_token"\s*:\s*"[^"]+""""), """"download_token":"***"""")
        redacted.replace(Regex("""\s+"""), " ").take(360)
    }

    /**
     * Feeds the file through SHA-256 in 8 KiB chunks. Each digest byte is formatted as two
     * lowercase hex digits, which gives 64 characters.
     */
    fun fileSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Null or blank input becomes "-". Runs of 48 or more token-like characters become
     * "[redacted]", whitespace collapses to single spaces, and the result is cut to 180
     * characters.
     */
    fun redactBody(value: String?): String = if (value.isNullOrBlank()) "-" else value
        .replace(Regex("""[A-Za-z0-9+/_=-]{48,}"""), "[redacted]")
        .replace(Regex("""\s+"""), " ")
        .take(180)
}
