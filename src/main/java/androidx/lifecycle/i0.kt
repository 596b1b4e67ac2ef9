/*
 * Switches its behaviour on the integer kind passed in at construction, and acts as a factory,
 * event sink, resource provider and shape source through one instance. For kind 5 a factory
 * request from c goes to m and then to b. For kind 3, m returns a fresh m0_2 while b throws. The
 * companion holds standalone helpers: a binary search over a sorted newline-separated byte table,
 * protocol-list encoding, lenient string-to-enum parsers for display settings, and three blocking
 * HTTP GET calls that return a JSON body as text.
 */
package androidx.lifecycle

import app.content.AlignMode
import app.content.HeaderMode
import app.content.LayoutMode
import app.content.PaginationVersion
import app.content.ThemeName
import events.EventSink
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlin.reflect.KClass
import service.Shutdownable
import support.ResourceProvider

class i0(@JvmField val kind: Int) : r0_2, EventSink, ResourceProvider, Shutdownable, g1.s0_2 {
    private fun ignore(code: Int, payload: Any?) {}

    /**
     * Kind 3 refuses this single-argument form with UnsupportedOperationException. Every other
     * kind builds its result without looking at any extras.
     */
    override fun b(modelClass: Class<*>): p0_2 {
        return when (kind) {
            3 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            5 -> j6.a_2.m(modelClass)
            else -> c4.a_2()
        }
    }

    override fun c(modelClass: KClass<*>, extras: z3.c_2): p0_2 {
        return (when (kind) {
            3 -> androidx.datastore.preferences.protobuf.m0_2.a(this, modelClass, extras)
            // Kind 5 passes the Java class and extras to m, which ends in b.
            5 -> m(modelClass.java, extras)
            else -> androidx.datastore.preferences.protobuf.m0_2.a(this, modelClass, extras)
        })
    }

    override fun isSupported() = true

    /**
     * Only size shapes the result; layoutDirection and density are ignored.
     */
    override fun d(size: Long, layoutDirection: t2.k_2, density: t2.b_2): g1.l0_2 {
        return g1.j0_2(a.a_2.b(0L, size))
    }

    override fun onEvent(code: Int, payload: Any?) {
        when (kind) {
            9 -> {}
            else -> when (code) {
                // The cast's result is unused, but a non-null payload that is not a Throwable
                // makes codes 6 to 8 throw ClassCastException.
                6, 7, 8 -> (payload as Throwable?)
            }
        }
    }
    /**
     * Only kind 3 builds a new m0_2 here. All other kinds drop the extras and call b.
     */
    override fun m(modelClass: Class<*>, extras: z3.c_2): p0_2 {
        return when (kind) {
            3 -> m0_2()
            5 -> b(modelClass)
            else -> b(modelClass)
        }
    }

    override fun toString(): String {
        return when (kind) {
            14 -> "RectangleShape"
            else -> super.toString()
        }
    }
    override fun shutdown() {}

    companion object {
        /**
         * Must be assigned before its first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: i0

        /**
         * Binary search over the newline-separated entries in [data] for the entry equal to the
         * labels of [labels] from [labelIndex] on, joined with dots.
         */
        fun findLine(data: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // Requires data to be sorted byte-wise, with every line non-empty and ending in byte
            // 10; the scan at 87 reads past the array if the final newline is missing.
            var high = data.size
            var low = 0
            while (low < high) {
                // Step back to the start of the line holding the midpoint.
                var mid = (low + high) / 2
                // When mid falls to -1 the midpoint sat in the first line, so lineStart becomes 0.
                while (mid > -1 && data[mid] != 10.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var offset = 1
                var lineEnd: Int
                while (true) {
                    lineEnd = lineStart + offset
                    if (data[lineEnd] == 10.toByte()) {
                        break
                    }
                    offset++
                }
                val lineLength = lineEnd - lineStart
                var currentLabel = labelIndex
                var expectDot = 0
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    // Between labels one dot (46) is compared before the next label's bytes;
                    // labelByteIndex was set to -1 so the shared increment brings it to 0.
                    if (expectDot != 0) {
                        labelByte = 46
                        expectDot = 0
                    } else {
                        val labelRawByte: Byte = labels[currentLabel][labelByteIndex]
                        labelByte = labelRawByte.toInt() and 0xFF
                    }
                    val lineRawByte = data[lineStart + lineByteIndex]
                    // Bytes are compared unsigned, so the table's sort order must be unsigned byte
                    // order as well.
                    compareResult = labelByte - (lineRawByte.toInt() and 0xFF)
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    // The last label is used up but the line goes on, so compareResult stays 0 and
                    // the remaining-length check below sends the search left.
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    labelByteIndex = -1
                    expectDot = 1
                }
                // A positive result means the query sorts after this line, so the search resumes
                // just past its newline. A negative result falls through to high = mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // Once one text is a prefix of the other, the shorter sorts first.
                    // labelRemaining adds the unread bytes of the current label to the full sizes
                    // of the later labels. For labels ["b","c"] against line "b", lineRemaining is
                    // 0 and labelRemaining is 1, so the search goes right. Against line "b.c" both
                    // are 0, and the line is returned.
                    val lineRemaining: Int = lineLength - lineByteIndex
                    var labelRemaining: Int = labels[currentLabel].size - labelByteIndex
                    currentLabel++
                    val labelCount = labels.size
                    while (currentLabel < labelCount) {
                        labelRemaining += labels[currentLabel].size
                        currentLabel++
                    }
                    if (labelRemaining >= lineRemaining) {
                        if (labelRemaining > lineRemaining) {
                            low = lineEnd + 1
                            continue
                        }
                        val charset = StandardCharsets.UTF_8
                        return String(data, lineStart, lineLength, charset)
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * Returns the names of the protocols in [protocols], omitting HTTP/1.0.
         */
        fun protocolNames(protocols: List<a7.u_2>): List<String> {
            // The filter uses identity (!==), so only the HTTP_1_0 constant itself is dropped.
            return protocols.filter { it !== a7.u_2.HTTP_1_0 }.map { it.d }
        }

        fun encodeProtocols(protocols: List<a7.u_2>): ByteArray {
            return n7.g_2().run {
                for (protocol in protocolNames(protocols)) {
                    // The length is String.length, a count of UTF-16 chars rather than encoded
                    // bytes.
                    F(protocol.length)
                    L(protocol)
                }
                o(e)
            }
        }

        /**
         * A missing java.vm.name property gives null, which makes the result false.
         */
        fun isAndroidRuntime(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
        @JvmStatic @JvmName("l")
        fun parseHeaderMode(value: String?): HeaderMode {
            // Matching is exact and case-sensitive; null or an unknown name gives CombinedHeader.
            return HeaderMode.values().find { it.name == value } ?: HeaderMode.CombinedHeader
        }

        @JvmStatic @JvmName("n")
        fun parseLayoutMode(value: String?): LayoutMode {
            return LayoutMode.values().find { it.name == value } ?: LayoutMode.Separate
        }

        @JvmStatic @JvmName("o")
        fun parseAlignMode(value: String?): AlignMode {
            return AlignMode.values().find { it.name == value } ?: AlignMode.Vertical
        }
        @JvmStatic @JvmName("p")
        fun parsePaginationVersion(value: String?): PaginationVersion {
            // A null value becomes an empty string, which no alias matches, so it falls through to
            // Legacy.
            val normalized = value?.trim()?.lowercase().orEmpty()
            return when (normalized) {
                "v2", "dom-range", "range", "range-v2", "pagination-v2" -> PaginationVersion.V2
                "legacy", "v1", "current", "default" -> PaginationVersion.Legacy
                else -> PaginationVersion.values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: PaginationVersion.Legacy
            }
        }

        @JvmStatic @JvmName("q")
        fun parseThemeName(value: String?): ThemeName {
            // Case-sensitive, so "night" or "dark" yields System rather than Dark.
            return when (value) {
                "Light", "Day", "Sepia", "Gray" -> ThemeName.Light
                "Dark", "Night" -> ThemeName.Dark
                else -> ThemeName.System
            }
        }

        /**
         * The call blocks, so it must not run on a thread that cannot wait up to the two 15-second
         * timeouts. A malformed URL throws MalformedURLException, and a non-HTTP scheme fails the
         * cast with ClassCastException.
         */
        fun fetchAuthorProfile(urlString: String): String {
            val url = URL(urlString)
            val connection = (url.openConnection() as HttpURLConnection)
            try {
                connection.requestMethod = "GET"
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.useCaches = false
                connection.setRequestProperty("Accept", "application/json")
                // Reading responseCode sends the request, so every property has to be set before
                // this line.
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw IllegalStateException("Author profile request failed with HTTP $code")
                }
                // The whole body is read into memory as UTF-8 and the reader is closed before the
                // finally block runs.
                return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } finally {
                // Runs on success, on a non-2xx status and on I/O errors alike, freeing the
                // connection.
                connection.disconnect()
            }
        }

        /**
         * Behaves like fetchAuthorProfile, except for the message in the non-2xx exception.
         */
        fun fetchPublisherProfile(urlString: String): String {
            val url = URL(urlString)
            val connection = (url.openConnection() as HttpURLConnection)
            try {
                connection.requestMethod = "GET"
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.useCaches = false
                connection.setRequestProperty("Accept", "application/json")
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw IllegalStateException("Publisher profile request failed with HTTP $code")
                }
                return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } finally {
                connection.disconnect()
            }
        }

        /**
         * Behaves like the two profile fetches: a GET that asks for JSON, throws
         * IllegalStateException on a non-2xx status and always disconnects.
         */
        fun fetchRecommendations(urlString: String): String {
            val url = URL(urlString)
            val connection = (url.openConnection() as HttpURLConnection)
            try {
                connection.requestMethod = "GET"
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.useCaches = false
                connection.setRequestProperty("Accept", "application/json")
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw IllegalStateException("Recommendations request failed with HTTP $code")
                }
                return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } finally {
                connection.disconnect()
            }
        }
    }
}
