/*
 * Codec that writes and reads a Long as one raw long.
 */
package app.codec

object LongCodec : Codec<Long> {
    override fun decode(decoder: Decoder): Long = decoder.readLong()
    override fun encode(encoder: Encoder, value: Long) { encoder.writeLong(value) }
}
