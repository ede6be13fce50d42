/*
 * Combines an RxDownloader and a UserRepository into a DownloadContract through
 * DependencyProviders. A null from that provider fails in checkNotNullFromProvides and so never
 * reaches the component.
 */
package app.di2;

import com.obvovik.core.download.RxDownloader;
import com.obvovik.core.download.domain.contract.DownloadContract;
import com.obvovik.core.user.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadFactory implements Factory {
  public static DownloadContract createDownloadContract(
      RxDownloader _RxDownloader_, UserRepository _UserRepository_) {
    return Preconditions.checkNotNullFromProvides(DependencyProviders.provideDownloadContract(_RxDownloader_, _UserRepository_));
  }
}
