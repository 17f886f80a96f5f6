/*
 * Stand-in for the app's server (see ApiServer): reads the request fields the app's Retrofit calls send,
 * from the query, a form-encoded body or a multipart body.
 */
package stubs.server

import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8

/** A multipart file part. */
class FilePart(val fileName: String, val bytes: ByteArray)

/** The fields of one request: text fields by name, and the part named "file" if any. */
class Fields(val values: MutableMap<String, String> = LinkedHashMap(), var file: FilePart? = null) {
    operator fun get(name: String): String? = values[name]

    /** The field trimmed, or "" when absent. */
    fun text(name: String): String = values[name]?.trim().orEmpty()
}

object HttpForms {

    /** Adds the pairs of a query string or form-encoded body ("a=1&b=2"). */
    fun addEncoded(encoded: String?, into: Fields) {
        if (encoded.isNullOrEmpty()) return
        for (pair in encoded.split('&')) {
            if (pair.isEmpty()) continue
            val name = URLDecoder.decode(pair.substringBefore('='), UTF_8)
            into.values[name] = URLDecoder.decode(pair.substringAfter('=', ""), UTF_8)
        }
    }

    /** Adds the parts of a multipart/form-data body: the "file" part as [Fields.file], the others as text. */
    fun addMultipart(body: ByteArray, contentType: String, into: Fields) {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"', ' ')
        if (boundary.isEmpty()) return
        val delimiter = "--$boundary".toByteArray(ISO_8859_1)
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            val start = at + delimiter.size
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(ISO_8859_1), start)
            if (headerEnd in 0 until next) {
                val headers = String(body, start, headerEnd - start, UTF_8)
                // the part ends with the CRLF that precedes the next delimiter
                val content = body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, next - 2))
                val name = Regex("[;\\s]name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name == "file") {
                    into.file = FilePart(fileName ?: "file", content)
                } else if (name != null) {
                    into.values[name] = String(content, UTF_8)
                }
            }
            at = next
        }
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
