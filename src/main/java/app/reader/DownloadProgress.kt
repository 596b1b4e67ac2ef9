package app.reader

/** Progress of the full-package download: bytes so far, the total when known, and the stage. */
data class DownloadProgress(val downloaded: Long, val total: Long?, val stage: String)
