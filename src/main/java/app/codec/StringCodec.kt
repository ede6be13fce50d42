/*
 * Codec that writes and reads a String through writeString and readString.
 */
package app.codec

object StringCodec : Codec<String> {
    override fun decode(decoder: Decoder): String = decoder.readString()
    override fun encode(encoder: Encoder, value: String) { encoder.writeString(value) }
}
