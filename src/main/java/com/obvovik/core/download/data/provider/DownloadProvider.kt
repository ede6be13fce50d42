/*
 * Implements DownloadContract by delegating to RxDownloader, optionally adding a bearer
 * Authorization header, and sends tracking events once a download completes. The header uses the
 * user token, falling back to the device token.
 */
package com.obvovik.core.download.data.provider

import com.obvovik.core.domain.model.UserToken
import com.obvovik.core.download.RxDownloader
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import java.io.File
import io.reactivex.Observable

class DownloadProvider(
    private val downloader: RxDownloader,
    private val userRepository: UserRepository
) : DownloadContract {
    /**
     * Returns null when both tokens are null, so the request is sent without headers.
     */
    private fun token(): Map<String, String>? {
        return userRepository.userToken?.let { mapOf(tokenPair(it)) }
            ?: userRepository.deviceToken?.let { mapOf(tokenPair(it)) }
    }

    private fun tokenPair(userToken: UserToken): Pair<String, String> =
        "Authorization" to "Bearer ${userToken.accessToken}"

    override fun download(url: String, includeToken: Boolean): Observable<File> {
        // Without a caller-given name, the current epoch milliseconds become the file name.
        val fileName = System.currentTimeMillis().toString()
        return downloader.download(url, fileName, if (includeToken) token() else null)
            .doOnComplete {
                EventHelper.downloadPdf(url)
                DorsalinTracker.downloadPdf(url)
            }
    }

    override fun download(url: String, fileName: String, includeToken: Boolean): Observable<File> {
        return downloader.download(
            url, fileName, if (includeToken) token() else null
        ).doOnComplete {
            // This overload passes the file name to both trackers, unlike the unnamed one, which
            // reports only the url.
            EventHelper.downloadPdf(url, fileName)
            DorsalinTracker.downloadPdf(fileName)
        }
    }
}
