/*
 * Dagger module that builds a DownloadContract by wrapping the injected downloader and user
 * repository in a new DownloadProvider.
 */
package app.download

import com.obvovik.core.download.RxDownloader
import com.obvovik.core.download.data.provider.DownloadProvider
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.user.data.repository.UserRepository
import dagger.Module
import dagger.Provides

@Module
class DownloadModule2 {

    @Provides
    fun provideDownloadContract(downloader: RxDownloader, userRepository: UserRepository): DownloadContract {
        // A new DownloadProvider is made on every request because the method is unscoped.
        return DownloadProvider(downloader, userRepository)
    }
}
