/*
 * Checks validate, which takes a value and pairs of a check and its error, and returns the error
 * of the first failing check, or null.
 */
package com.obvovik.core.util.validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ValidationUtilsTest {

    private val notBlank: (String) -> Boolean = { it.isNotBlank() }
    private val shortEnough: (String) -> Boolean = { it.length <= 5 }

    @Test
    fun `the error of the first failing check is returned, in order`() {
        assertEquals("blank", validate("", notBlank to "blank", shortEnough to "long"))
        assertEquals("long", validate("too long", notBlank to "blank", shortEnough to "long"))
    }

    @Test
    fun `null when every check passes or none are given`() {
        assertNull(validate("ok", notBlank to "blank", shortEnough to "long"))
        // With no pairs there is nothing to infer the type parameters from, so they are given
        // explicitly.
        assertNull(validate<String, String>("anything"))
    }
}
