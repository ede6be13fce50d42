/*
 * Codec that writes and reads a Double as one raw double.
 */
package app.codec

object DoubleCodec : Codec<Double> {
    override fun decode(decoder: Decoder): Double = decoder.readDouble()
    override fun encode(encoder: Encoder, value: Double) { encoder.writeDouble(value) }
}
