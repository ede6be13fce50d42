/*
 * Thin wrapper over Android Resources that reads booleans, integers, strings, text, drawables and
 * raw streams. getInstance keeps one shared instance for the process.
 */
package com.obvovik.core.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.BoolRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class ResourceUtil(private val resources: Resources) {

    private fun getRawResource(id: Int): InputStream {
        return resources.openRawResource(id)
    }

    fun getBoolean(@BoolRes id: Int): Boolean {
        return resources.getBoolean(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable {
        // A null theme means theme attributes inside the drawable are not resolved.
        return resources.getDrawable(id, null)
    }

    fun getInteger(@IntegerRes id: Int): Int {
        return resources.getInteger(id)
    }

    fun getResourceIdAsBufferedReader(id: Int): BufferedReader {
        // Decodes with the default charset, and the caller must close the reader, which also
        // closes the raw stream.
        return BufferedReader(InputStreamReader(getRawResource(id)))
    }

    fun getString(@StringRes id: Int): String {
        return resources.getString(id)
    }

    fun getText(@StringRes id: Int): CharSequence {
        return resources.getText(id)
    }

    fun getString(@StringRes id: Int, vararg parameter: Any): String {
        return resources.getString(id, *parameter)
    }

    companion object {
        /**
         * Android never assigns 0 as a resource id, so it can mark an absent one.
         */
        const val INVALID_RESOURCE_ID = 0

        @Volatile
        private var instance: ResourceUtil? = null

        /**
         * Double-checked locking on the volatile field creates one instance. The first call's
         * Resources is kept, and later arguments are ignored.
         */
        fun getInstance(resources: Resources): ResourceUtil {
            return instance ?: synchronized(this) {
                instance ?: ResourceUtil(resources).also { instance = it }
            }
        }
    }
}
