/*
 * Dagger module supplying RxDownloader, built from the context given to this module's constructor.
 */
package com.obvovik.core.di.module

import android.content.Context
import com.obvovik.core.download.RxDownloader
import dagger.Module
import dagger.Provides

@Module
class DownloadModule(private val context: Context) {


    /**
     * Unscoped, so each injection constructs a new downloader.
     */
    @Provides
    fun provideDownloadManager(): RxDownloader {
        return RxDownloader(context)
    }

}
