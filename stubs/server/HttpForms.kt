/* Stand-in for the app's server (see ApiServer): reads request fields from the query, form or multipart body. */
package stubs.server

import okhttp3.MultipartReader
import okio.Buffer
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8

class FilePart(val fileName: String, val bytes: ByteArray)

/** The fields of one request: text fields by name, and the part named "file" if any. */
class Fields(val values: MutableMap<String, String> = LinkedHashMap(), var file: FilePart? = null) {
    operator fun get(name: String): String? = values[name]

    fun text(name: String): String = values[name]?.trim().orEmpty()
}

object HttpForms {

    fun addEncoded(encoded: String?, into: Fields) {
        if (encoded.isNullOrEmpty()) return
        for (pair in encoded.split('&')) {
            if (pair.isEmpty()) continue
            val name = URLDecoder.decode(pair.substringBefore('='), UTF_8)
            into.values[name] = URLDecoder.decode(pair.substringAfter('=', ""), UTF_8)
        }
    }

    fun addMultipart(body: ByteArray, contentType: String, into: Fields) {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"', ' ')
        if (boundary.isEmpty()) return
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val headers = part.headers["Content-Disposition"].orEmpty()
                val content = part.body.readByteArray()
                val name = Regex("(^|[;\\s])name=\"([^\"]*)\"").find(headers)?.groupValues?.get(2)
                val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name == "file") {
                    into.file = FilePart(fileName ?: "file", content)
                } else if (name != null) {
                    into.values[name] = String(content, UTF_8)
                }
            }
        }
    }
}
