/*
 * Provides RxDownloader objects from DownloadModule.provideDownloadManager, which takes no inputs.
 * The factory therefore needs only the module, and each get() is a single module call.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.download.RxDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideDownloadManagerFactory implements Factory<RxDownloader> {
    private final DownloadModule module;

    public DownloadModule_ProvideDownloadManagerFactory(DownloadModule module) {
        this.module = module;
    }

    public static DownloadModule_ProvideDownloadManagerFactory create(DownloadModule module) {
        return new DownloadModule_ProvideDownloadManagerFactory(module);
    }

    public static RxDownloader provideDownloadManager(DownloadModule instance) {
        // A null RxDownloader from the module causes a NullPointerException here instead of an
        // injected null.
        return (RxDownloader) Preconditions.checkNotNullFromProvides(instance.provideDownloadManager());
    }

    @Override // javax.inject.Provider
    public RxDownloader get() {
        return provideDownloadManager(module);
    }
}
