package com.obvovik.core.download.domain.contract

import java.io.File
import n8.p_2

interface DownloadContract {
    /**
     * The token is left out unless the caller asks for it.
     */
    fun download(url: String, filename: String, includeToken: Boolean = false): p_2<File>
    fun download(url: String, includeToken: Boolean = false): p_2<File>
}
