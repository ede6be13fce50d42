/*
 * Extension functions that write and read maps, sets, nullable strings and enums as a count or
 * flag followed by the entries. Each decode function must read fields in exactly the order its
 * encode counterpart wrote them.
 */
package app.codec

fun Decoder.decodeMap(): MutableMap<String, Any?> =
    decodeMapWith(StringCodec, ValueCodec)

fun <K, V> Decoder.decodeMapWith(keyDecoder: ValueDecoder<K>, valueDecoder: ValueDecoder<V>): MutableMap<K, V> {
    val size = readInt()
    if (size == 0) return mutableMapOf()

    // LinkedHashMap keeps entries in stream order. A repeated key keeps the last value read, so
    // the map can end up smaller than size.
    val map = LinkedHashMap<K, V>()
    repeat(size) {
        val key = keyDecoder.decode(this)
        val value = valueDecoder.decode(this)
        map[key] = value
    }

    return map
}

/**
 * Reads the presence flag first: false means null, and true means a string follows.
 */
fun Decoder.decodeNullableString(): String? =
    if (readBoolean()) readString() else null

fun <V> Decoder.decodeSet(valueDecoder: ValueDecoder<V>): MutableSet<V> {
    val size = readInt()
    if (size == 0) return mutableSetOf()

    val set = mutableSetOf<V>()
    repeat(size) { set.add(valueDecoder.decode(this)) }

    return set
}

fun Encoder.encodeEnum(value: Enum<*>) {
    // Only the ordinal is written, so reordering an enum's constants changes how data that is
    // already stored decodes.
    writeInt(value.ordinal)
}

fun Encoder.encodeMap(obj: Map<String, Any?>) {
    encodeMapWith(obj, StringCodec, ValueCodec)
}

fun <K, V> Encoder.encodeMapWith(obj: Map<K, V>, keyEncoder: ValueEncoder<K>, valueEncoder: ValueEncoder<V>) {
    writeInt(obj.size)

    for ((entryK, entryV) in obj) {
        keyEncoder.encode(this, entryK)
        valueEncoder.encode(this, entryV)
    }
}

fun Encoder.encodeNullableString(s: String?) {
    writeBoolean(s != null)
    if (s != null) writeString(s)
}

fun <V> Encoder.encodeSet(obj: MutableSet<V>, valueEncoder: ValueEncoder<V>) {
    writeInt(obj.size)

    for (entry in obj) {
        valueEncoder.encode(this, entry)
    }
}
