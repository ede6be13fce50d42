/*
 * Models an optional link: a Link holding a URL, or None.
 */
package com.obvovik.core.domain.model

sealed class LinksItem {
        class Link(val url: String): LinksItem()
        object None: LinksItem()
}
