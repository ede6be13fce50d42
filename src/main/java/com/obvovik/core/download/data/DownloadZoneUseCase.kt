package com.obvovik.core.download.data

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Zone
import java.io.File
import io.reactivex.Observable

class DownloadZoneUseCase(private val downloadContract: DownloadContract, private val zoneContract: ZoneContract) {
    /**
     * The PDF url is read with DataSourceType.CACHE before any download starts.
     */
    fun downloadZonePdf(zone: Zone): Observable<File> =
        zoneContract.getZonePdf(
            zone.code,
            DataSourceType.CACHE
        )
            .toObservable()
            .flatMap { url ->
                // Name the file after the zone, keeping the extension of the remote file
                val defaultFileExt = url.substringBefore('?').substringBefore('#').substringAfter("://")
                    .substringAfter('/', "").substringAfterLast('/').substringAfterLast('.', "")
                // Text after the last dot of the last path segment, e.g. "pdf" from ".../z1.pdf";
                // a path without an extension yields no extension.
                val zoneNameAndExt = if (defaultFileExt.isEmpty()) zone.name else zone.name + "." + defaultFileExt
                // No token is sent for zone PDFs.
                downloadContract.download(url, zoneNameAndExt, false)
            }
}
