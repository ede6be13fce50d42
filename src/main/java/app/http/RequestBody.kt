/*
 * Request body contract: a content type plus a byte writer; asString buffers that output and
 * decodes it with the default charset.
 */
package app.http

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

interface RequestBody {
    fun getContentType(): String

    @Throws(IOException::class)
    fun writeTo(stream: OutputStream)

    @Throws(IOException::class)
    fun asString(): String {
        val stream = ByteArrayOutputStream()
        writeTo(stream)
        return String(stream.toByteArray())
    }
}
