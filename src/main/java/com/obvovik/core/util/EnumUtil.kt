package com.obvovik.core.util

import android.content.Intent
import android.os.Bundle

/**
 * Helper class for enum serialization and deserialization to Intent and Bundle.
 */
object EnumUtil {

    /**
     * Initializes states holding entity as a deserializer.
     */
    fun <T: Enum<T>> deserialize(victim: Class<T>): Deserializer<T> {
        return Deserializer(victim)
    }

    /**
     * Initializes states holder entity as a serializer.
     */
    fun <T: Enum<T>> serialize(victim: T): Serializer<T> {
        return Serializer(victim)
    }

    /**
     * Deserializer view for Intent and Bundle.
     */
    open class Deserializer<T : Enum<T>>(private var enumClass: Class<T>) {
        /**
         * The enum class's name is the extra key, so a Serializer and a Deserializer of the same
         * enum share it.
         */
        protected var name: String = enumClass.name

        fun from(intent: Intent): T? {
            // A missing extra fails fast instead of returning null.
            if (!intent.hasExtra(name)) {
                throw IllegalStateException()
            }

            // The value is looked up by ordinal, so reordering the enum constants changes what
            // stored values decode to.
            return enumClass.enumConstants?.get(intent.getIntExtra(name, -1))
        }

        fun from(bundle: Bundle?): T? {
            // A null or empty bundle yields null.
            if (bundle != null && !bundle.isEmpty && bundle.containsKey(name)) {
                return enumClass.enumConstants?.get(bundle.getInt(name, -1))
            }

            return null
        }
    }

    /**
     * Serializer view for Intent.
     */
    class Serializer<T : Enum<T>>(private val enum: T) : Deserializer<T>(enum.javaClass) {

        fun to(intent: Intent) {
            intent.putExtra(name, enum.ordinal)
        }
    }
}
