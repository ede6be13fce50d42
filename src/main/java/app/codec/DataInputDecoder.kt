/*
 * Adapts a java.io.DataInput to Decoder, reading each value in DataInput's big-endian format to
 * match DataOutputEncoder.
 */
package app.codec

import java.io.DataInput

class DataInputDecoder(
    private val input: DataInput
) : Decoder {
    /**
     * Any nonzero byte reads as true, not only 1.
     */
    override fun readBoolean(): Boolean = input.readByte().toInt() != 0

    override fun readChar(): Char = input.readChar()

    override fun readInt(): Int = input.readInt()

    override fun readString(): String = input.readUTF()

    override fun readLong(): Long = input.readLong()

    override fun readByte(): Byte = input.readByte()

    override fun readShort(): Short = input.readShort()

    override fun readFloat(): Float = input.readFloat()

    override fun readDouble(): Double = input.readDouble()
}
