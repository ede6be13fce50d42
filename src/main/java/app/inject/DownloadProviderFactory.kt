/*
 * Builds a DownloadContract by wrapping the given downloader and user repository in a new
 * DownloadProvider on every call.
 */
package app.inject

import com.obvovik.core.download.RxDownloader
import com.obvovik.core.download.data.provider.DownloadProvider
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.user.data.repository.UserRepository

class DownloadProviderFactory {
    fun provideDownloadContract(
        downloader: RxDownloader,
        userRepository: UserRepository
    ): DownloadContract {
        return DownloadProvider(downloader, userRepository)
    }
}
