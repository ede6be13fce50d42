/*
 * Declares downloads with and without a target file name; the token is left out by default.
 */
package com.obvovik.core.download.domain.contract

import java.io.File
import io.reactivex.Observable

interface DownloadContract {
    fun download(url: String, filename: String, includeToken: Boolean = false): Observable<File>
    fun download(url: String, includeToken: Boolean = false): Observable<File>
}
