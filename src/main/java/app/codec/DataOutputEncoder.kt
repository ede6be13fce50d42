/*
 * Adapts a java.io.DataOutput to Encoder, so values written here read back through
 * DataInputDecoder when read in the same call order.
 */
package app.codec

import java.io.DataOutput

class DataOutputEncoder(
    private val output: DataOutput
) : Encoder {
    override fun writeDouble(value: Double) {
        output.writeDouble(value)
    }

    override fun writeShort(value: Short) {
        output.writeShort(value.toInt())
    }

    override fun writeByte(value: Byte) {
        output.writeByte(value.toInt())
    }

    override fun writeBoolean(value: Boolean) {
        // A boolean takes one byte, 1 or 0, which matches readBoolean.
        output.writeByte(if (value) 1 else 0)
    }

    override fun writeFloat(value: Float) {
        output.writeFloat(value)
    }

    override fun writeChar(value: Char) {
        output.writeChar(value.toInt())
    }

    override fun writeInt(value: Int) {
        output.writeInt(value)
    }

    override fun writeLong(value: Long) {
        output.writeLong(value)
    }

    override fun writeString(value: String) {
        // writeUTF writes modified UTF-8 behind a two-byte length. It throws
        // UTFDataFormatException once a string encodes past 65535 bytes.
        output.writeUTF(value)
    }
}
