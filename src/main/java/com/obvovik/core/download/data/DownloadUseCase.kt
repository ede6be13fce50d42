/*
 * Builds the final download address, optionally prefixing a fixed API base, and hands it to a
 * DownloadContract with or without a chosen file name.
 */
package com.obvovik.core.download.data

import com.obvovik.core.download.domain.contract.DownloadContract
import java.io.File
import io.reactivex.Observable

class DownloadUseCase(private val downloadContract: DownloadContract) {
    fun download(
        url: String, addBaseUrl: Boolean, includeToken: Boolean
    ): Observable<File> {
        // The url is appended after the base's trailing slash, so it should be a relative path
        // without a leading slash.
        val concatUrl = if (addBaseUrl) "https://api.busline.example/$url" else url
        return downloadContract.download(concatUrl, includeToken)
    }

    fun download(
        url: String, fileName: String, addBaseUrl: Boolean, includeToken: Boolean
    ): Observable<File> {
        val concatUrl = if (addBaseUrl) "https://api.busline.example/$url" else url
        return downloadContract.download(concatUrl, fileName, includeToken)
    }
}
