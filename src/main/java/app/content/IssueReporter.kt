/*
 * Sends a user's problem report about a book to a feedback endpoint as a JSON POST, and throws
 * when the server does not accept it. reportIssue checks the message, builds the payload, writes
 * it, reads the reply status and body, and always disconnects at the end.
 */
package app.content

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class IssueReporter {
    /**
     * The app.feedback.url system property overrides the endpoint. Without it, the built-in
     * default is used.
     */
    private val reportUrl = System.getProperty("app.feedback.url", "https://api.samplebooks.example/api/v1/app/feedback/report-issue")

    fun reportIssue(
        bookId: String?,
        version: Int,
        keyVersion: Int,
        deviceId: String,
        packageName: String?,
        page: Int?,
        sectionTitle: String?,
        message: String
    ) {
        val cleanMessage = message.trim()
        // Validity depends on the trimmed length, so "  ok   " becomes length 2 and is rejected
        // before any network work starts.
        if (cleanMessage.length < 5) {
            throw IllegalArgumentException("متن گزارش خیلی کوتاه است.")
        }

        val payload = JSONObject().apply {
            put("book_id", bookId)
            put("version", version)
            put("key_version", keyVersion)
            put("device_id", deviceId)
            put("package_name", packageName)
            put("store", "samplebooks")
            // Page is included only when it is positive. Null, 0 or -3 leave the key out of the
            // payload entirely.
            if (page != null && page > 0) {
                put("page", page)
            }
            // A null, empty or whitespace-only title is omitted rather than sent as a blank value.
            if (!sectionTitle.isNullOrBlank()) {
                put("section_title", sectionTitle)
            }
            put("message", cleanMessage)
            put("source", "android_reader")
        }

        val bodyBytes = payload.toString().toByteArray(Charsets.UTF_8)
        val connection = (URL(reportUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15_000
            readTimeout = 15_000
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Accept", "application/json")
        }

        try {
            connection.outputStream.use { it.write(bodyBytes) }
            val status = connection.responseCode
            // Failed requests may carry no error stream; the regular stream is read instead.
            val stream = if (status in 200..299) {
                connection.inputStream
            } else {
                connection.errorStream ?: connection.inputStream
            }
            // A missing stream gives an empty body, so the failure message below can still be
            // formed.
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""

            if (status !in 200..299) {
                // Only the first 200 characters of the server body go into the exception, which
                // keeps the message bounded.
                throw IllegalStateException("Report issue failed: HTTP $status ${body.take(200)}")
            }
        } finally {
            // This runs after success, after a write failure and after the HTTP error thrown
            // above, so the connection is released on every path.
            connection.disconnect()
        }
    }
}
