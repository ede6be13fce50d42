/*
 * Declares region access: listing regions from a given data source, and saving and reading the
 * picked region, where the read gives either a NoItemFoundError or the region.
 */
package com.obvovik.core.regions.domain.contract

import arrow.core.Either
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.regions.domain.model.Region
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The ticket regions, and the one the user picked.
 */
interface RegionContract {
    fun getRegions(sourceType: DataSourceType): Single<List<Region>>

    fun getSelectedRegion(): Single<Either<NoItemFoundError, Region>>

    fun setSelectedRegion(region: Region): Completable
}
