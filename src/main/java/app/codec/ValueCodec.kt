/*
 * Encodes an untyped Any? as a type tag followed by its payload, so maps with mixed primitive and
 * string values can round-trip through encodeMap and decodeMap. The tag is the ValueType ordinal,
 * written as an Int. Decode reads the tag first and then picks the matching read call.
 */
package app.codec

import kotlin.NotImplementedError

object ValueCodec : Codec<Any?> {
    override fun decode(decoder: Decoder): Any? {
        // An Int outside the ValueType range makes the values() lookup throw
        // ArrayIndexOutOfBoundsException. Because tags are ordinals, ValueType's constant order
        // must stay fixed once data is stored.
        return when (ValueType.values()[decoder.readInt()]) {
            ValueType.TYPE_BOOLEAN -> decoder.readBoolean()
            ValueType.TYPE_BYTE -> decoder.readByte()
            ValueType.TYPE_SHORT -> decoder.readShort()
            ValueType.TYPE_INT -> decoder.readInt()
            ValueType.TYPE_LONG -> decoder.readLong()
            ValueType.TYPE_FLOAT -> decoder.readFloat()
            ValueType.TYPE_DOUBLE -> decoder.readDouble()
            ValueType.TYPE_CHAR -> decoder.readChar()
            ValueType.TYPE_STRING -> decoder.readString()
            // TYPE_NULL has no payload; only its tag is stored.
            ValueType.TYPE_NULL -> null
        }
    }

    override fun encode(encoder: Encoder, value: Any?) {
        if (value == null) {
            encoder.encodeEnum(ValueType.TYPE_NULL)
        } else {
            // Each branch writes its tag before its payload, the order in which decode reads them.
            // For example, 5 as an Int writes the TYPE_INT ordinal and then the int 5.
            when (value) {
                is Boolean -> {
                    encoder.encodeEnum(ValueType.TYPE_BOOLEAN)
                    encoder.writeBoolean(value)
                }
                is Byte -> {
                    encoder.encodeEnum(ValueType.TYPE_BYTE)
                    encoder.writeByte(value)
                }
                is Short -> {
                    encoder.encodeEnum(ValueType.TYPE_SHORT)
                    encoder.writeShort(value)
                }
                is Int -> {
                    encoder.encodeEnum(ValueType.TYPE_INT)
                    encoder.writeInt(value)
                }
                is Long -> {
                    encoder.encodeEnum(ValueType.TYPE_LONG)
                    encoder.writeLong(value)
                }
                is Float -> {
                    encoder.encodeEnum(ValueType.TYPE_FLOAT)
                    encoder.writeFloat(value)
                }
                is Double -> {
                    encoder.encodeEnum(ValueType.TYPE_DOUBLE)
                    encoder.writeDouble(value)
                }
                is Char -> {
                    encoder.encodeEnum(ValueType.TYPE_CHAR)
                    encoder.writeChar(value)
                }
                is String -> {
                    encoder.encodeEnum(ValueType.TYPE_STRING)
                    encoder.writeString(value)
                }
                else -> {
                    // Any other type, such as a list or a nested map, fails with
                    // NotImplementedError, which is an Error rather than an Exception.
                    throw NotImplementedError("Unsupported value type: ${value.javaClass}")
                }
            }
        }
    }
}
