/*
 * A warning's title, body text and a type that may be null.
 */
package com.obvovik.core.common.model

interface WarningViewInterface {
    val title: String

    val body: String

    val warningType: WarningType?
}
