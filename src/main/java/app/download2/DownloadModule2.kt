/*
 * Builds the download contract by wrapping the given RxDownloader and UserRepository in a
 * DownloadProvider, which callers see only as a DownloadContract.
 */
package app.download2

import com.obvovik.core.download.RxDownloader
import com.obvovik.core.download.data.provider.DownloadProvider
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.user.data.repository.UserRepository

class DownloadModule2 {
    fun createDownloadContract(downloader: RxDownloader, userRepository: UserRepository): DownloadContract {
        return DownloadProvider(downloader, userRepository)
    }
}
