package com.obvovik.core.download

import android.content.Context
import android.os.Environment
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file into the app's download folder and emits it once it is complete.
 */
class RxDownloader(context: Context) {

    private val appContext = context.applicationContext ?: context

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Fetches [url] with [headers] (none when null) into a file named [fileName]; an existing file of
     * that name is replaced. Nothing happens until subscription; a non-2xx status fails with an
     * IOException.
     */
    fun download(url: String, fileName: String, headers: Map<String, String>?): Observable<File> =
        Observable.fromCallable {
            val request = Request.Builder().url(url).apply {
                headers?.forEach { (name, value) -> header(name, value) }
            }.build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Download of $url failed: HTTP ${response.code}")
                }
                val file = File(downloadDirectory(), fileName)
                val body = response.body ?: throw IOException("Download of $url has no body")
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
                file
            }
        }

    private fun downloadDirectory(): File =
        (appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(appContext.filesDir, "downloads"))
            .apply { mkdirs() }
}
