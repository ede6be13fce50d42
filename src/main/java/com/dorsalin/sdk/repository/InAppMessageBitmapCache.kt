package com.dorsalin.sdk.repository

import android.graphics.Bitmap

/**
 * Bitmap cache keyed by url. get returns null for a url that is not cached, so callers check has
 * or handle the null.
 */
interface InAppMessageBitmapCache {
    /**
     * Receive the bitmap if it is available, null otherwise
     * @param url the url for the bitmap
     */
    fun get(url: String): Bitmap?

    /**
     * Check if a url is present in the cache
     * @param url the url for the bitmap
     */
    fun has(url: String): Boolean

    /**
     * Preload a list of urls
     * @param urls a list of urls to preload
     * @param callback invoked with the result of the preloading
     */
    fun preload(urls: List<String>, callback: ((Boolean) -> Unit)? = null)

    /**
     * Clear the image cache, retaining only the listed urls
     * @param retainUrls a list of urls that will not be cleared
     */
    fun clearExcept(retainUrls: List<String>)
}
