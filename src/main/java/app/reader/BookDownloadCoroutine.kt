/*
 * Fetches and verifies a book's full package file, and records bookmark and annotation changes
 * from the reader. The download is three server calls in order: manifest, license check, download
 * link. The manifest and link can supply an expected SHA-256 and size; the file is checked against
 * that hash. The save functions cast the incoming event to the type they expect, fill in missing
 * fields from the current reader state, write through the DAO and show a toast.
 */
package app.reader

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import app.content.Annotation
import app.content.BookConfig
import app.content.Bookmark
import app.data.BookmarkDao
import app.install.ReaderState
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONObject

/**
 * Any exception thrown inside, including the error calls, comes back as a failed Result rather
 * than propagating. The same requestId is passed to every call of one run.
 */
internal suspend fun downloadFullPackage(api: HubClient, bookId: String, version: Int, keyVersion: Int, deviceId: String, progress: ((DownloadProgress) -> Unit)?): Result<File> = runCatching {
        val requestId = "full-${UUID.randomUUID()}"
        val existing = api.store.bookFile(version, keyVersion, bookId)
        val deviceFp = MessageDigest.getInstance("SHA-256").digest(deviceId.toByteArray(Charsets.UTF_8)).take(6).joinToString("") { "%02x".format(it) }
        var expectedSha: String? = null
        var expectedSize: Long? = null
        var featureStatusSnapshot = "missing"
        var featureAvailable = false
        // The bookId is URL-encoded because it forms a path segment; version and key version go as
        // query parameters.
        val manifestUrl = api.buildUrl("/books/${URLEncoder.encode(bookId, Charsets.UTF_8.name())}/manifest", mapOf("version" to version.toString(), "key_version" to keyVersion.toString()))
        api.redactSecrets(manifestUrl.toString())
        api.getJson(manifestUrl, requestId, null).also {
            val full = it.optJSONObject("full_package") ?: JSONObject()
            // Blank hashes and non-positive sizes become null, which later means "unknown" and
            // skips that check.
            expectedSha = full.optString("sha256", "").takeIf { value -> value.isNotBlank() }
            expectedSize = full.optLong("size_bytes", -1L).takeIf { value -> value > 0L }
            featureStatusSnapshot = it.optString("book_id", "missing")
            featureAvailable = full.optBoolean("available", false)
        }
        // An already downloaded package is reused unless its checksum disagrees with the manifest
        if (existing.isFile && existing.length() > 0L) {
            val existingSha = expectedSha
            // With no expected hash, a non-empty local file is returned as is, without any
            // download or license call.
            if (existingSha == null) {
                return@runCatching existing
            }
            val existingActual = api.fileSha256(existing)
            if (existingActual.equals(existingSha, ignoreCase = true)) {
                return@runCatching existing
            }
            // A mismatching file is removed so the download below writes a fresh copy to the same
            // path.
            existing.delete()
        }
        val license = api.postJson(api.buildUrl("/books/${URLEncoder.encode(bookId, Charsets.UTF_8.name())}/license/verify", emptyMap()), JSONObject().apply {
            put("device_id", deviceId)
            put("package_name", "example.reader.book.the_little_book_of_valuation")
            put("platform", "android")
            put("marketplace", "examplestore")
            put("version", version)
            put("key_version", keyVersion)
            put("content_version", version)
        }, requestId)
        val licenseValid = license.optBoolean("valid", false)
        val licenseMessage = api.redactBody(license.optString("message", "-"))
        val keyWarning = api.redactBody(license.optString("key_warning", "-"))
        val wrapAlgorithm = api.redactBody(license.optString("wrap_algorithm", "-"))
        val hasWrappedKey = !license.optString("wrapped_root_key_b64", "").isBlank()
        val hasLicenseDownloadToken = !license.optString("download_token", "").isBlank()
        // Only a false or missing "valid" flag fails here; the message falls back to the "error"
        // field, then to "unknown".
        if (!licenseValid) {
            error("FULL_KBF_LICENSE_NOT_VALID: ${api.redactBody(license.optString("message", license.optString("error", "unknown")))}")
        }
        val linkUrl = api.buildUrl("/books/${URLEncoder.encode(bookId, Charsets.UTF_8.name())}/download-link", mapOf("package_type" to "full", "version" to version.toString(), "key_version" to keyVersion.toString(), "content_version" to version.toString()))
        api.redactSecrets(linkUrl.toString())
        val link = api.getJson(linkUrl, requestId, deviceId)
        // URL precedence: the link response, then the license's package_url, then a locally built
        // full-download endpoint.
        val downloadUrl = link.optString("url", "").takeIf { it.isNotBlank() }
            ?: license.optString("package_url", "").takeIf { it.isNotBlank() }
            ?: api.buildUrl("/books/${URLEncoder.encode(bookId, Charsets.UTF_8.name())}/download/full", mapOf("version" to version.toString(), "key_version" to keyVersion.toString(), "content_version" to version.toString())).toString()
        // The token may end up null when neither response carries one.
        val downloadToken = link.optString("download_token", "").takeIf { it.isNotBlank() }
            ?: license.optString("download_token", "").takeIf { it.isNotBlank() }
        // Values from the link response override the manifest's, but a blank or missing field
        // keeps the earlier value.
        expectedSha = link.optString("sha256", "").takeIf { it.isNotBlank() } ?: expectedSha
        expectedSize = link.optLong("size_bytes", -1L).takeIf { it > 0L } ?: expectedSize
        val dbAvailable = link.optBoolean("ok", false)
        val reservedAvailable = link.optBoolean("available", false)
        api.redactSecrets(downloadUrl)
        // This is the same store path as the existing file checked earlier, so the download
        // replaces it in place.
        val tempFile = api.store.bookFile(version, keyVersion, bookId)
        api.downloadFile(downloadUrl, tempFile, deviceId, downloadToken, expectedSize, progress, requestId)
        progress?.invoke(DownloadProgress(tempFile.length(), expectedSize, "verifying"))
        val expectedSha256 = expectedSha
        // On mismatch the file is deleted before failing, so a later call will not reuse a corrupt
        // copy. Without a hash, the file is reported ready unchecked.
        if (expectedSha256 != null) {
            val actual = api.fileSha256(tempFile)
            if (!actual.equals(expectedSha256, ignoreCase = true)) {
                tempFile.delete()
                error("FULL_KBF_SHA256_MISMATCH expected=$expectedSha256 actual=$actual")
            }
            progress?.invoke(DownloadProgress(tempFile.length(), expectedSize, "ready"))
        } else {
            progress?.invoke(DownloadProgress(tempFile.length(), expectedSize, "ready"))
        }
        tempFile
    }

internal suspend fun saveBookmark(context: Context, repo: BookmarkDao, event: ReaderEvent, action: String, state: State<ReaderState>, page: Int) {
    // The event must be a BookmarkChanged, otherwise the cast throws ClassCastException.
    val bookmark = event as BookmarkChanged
    // A null isBookmarked counts as adding. Any action containing "remove", "delete" or "clear"
    // forces removal, e.g. "toggle_remove" with isBookmarked true removes the page.
    if (bookmark.isBookmarked != false && !action.contains("remove") && !action.contains("delete") && !action.contains("clear")) {
        // Missing title and locator fall back to a page-number title and the reader state's
        // current locator.
        repo.addBookmark(Bookmark(page, bookmark.title ?: "صفحه $page", locatorJson = bookmark.locatorJson ?: state.value.locatorJson))
        context.showToast("نشانک ذخیره شد.")
    } else {
        repo.removeBookmark(page)
        context.showToast("نشانک حذف شد.")
    }
}

internal suspend fun saveAnnotation(context: Context, repo: BookmarkDao, event: ReaderEvent, state: State<ReaderState>, config: BookConfig, page: Int): Long {
    // The event must be an AnnotationChanged, otherwise the cast throws ClassCastException.
    val annotation = event as AnnotationChanged
    // A color not starting with "#" (or null) is replaced by the default hex color; a null quote
    // and a null note become empty strings.
    val target = Annotation(
        page = page,
        title = "صفحه $page",
        quote = annotation.quote.orEmpty(),
        note = annotation.note.orEmpty(),
        color = annotation.color?.takeIf { it.startsWith("#") } ?: "#F2C67D",
        locatorJson = annotation.locatorJson ?: state.value.locatorJson,
        bookId = config.bookId
    )
    // Returns the id produced by the DAO insert so the caller can refer to the new annotation.
    val id = repo.addAnnotation(target)
    Toast.makeText(context, "یادداشت/هایلایت ذخیره شد.", Toast.LENGTH_SHORT).show()
    return id
}

/**
 * Delegates to the top-level showToast defined for the download screen.
 */
private fun Context.showToast(message: String) = BookDownloadScreenKt.showToast(this, message)
