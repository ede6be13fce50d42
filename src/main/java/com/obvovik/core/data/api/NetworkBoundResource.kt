package com.obvovik.core.data.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * A generic class that can provide a resource backed by the caches, the database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(sourceType: DataSourceType) {

    // Called to decide whether the result from the API should be
    // persisted in the DB
    protected abstract fun shouldSaveToDB(): Boolean

    // Called to get the cached data from the caches
    protected abstract fun loadFromCache(): ResultType?

    // Called to get the cached data from the database
    protected abstract fun loadFromDb(): Maybe<ResultType>

    // Called to save the result of the API response into the database
    protected abstract fun saveResultToDB(item: ResultType): Completable

    // Called to create the API call.
    protected abstract fun createCall(): Single<ResultType>

    // Called to update the data in the caches
    protected abstract fun cacheCallResult(item: ResultType)

    /**
     * Every API result is cached first. When a DB save is required, the value is emitted only
     * after the save completes.
     */
    private fun createBackendCallAndSaveToDbIfNeeded() =
        createCall()
            .flatMap { resultFromAPI ->
                cacheCallResult(resultFromAPI)
                if (shouldSaveToDB()) {
                    saveResultToDB(resultFromAPI).andThen(Single.just<ResultType>(resultFromAPI))
                } else
                    Single.just(resultFromAPI)
            }

    // Final result.
    private val result = mutableListOf<Single<ResultType>>()


    /**
     * Returns the source added by the latest fetchDataFrom call. init always adds one, so the list
     * is never empty here.
     */
    fun asSingleData() = result.last()

    // Gets the proper source of data
    fun fetchDataFrom(sourceType: DataSourceType) {
        when (sourceType) {
            DataSourceType.CACHE -> {
                val cachedData = loadFromCache()
                if (cachedData != null) {
                    val source = Single.just(cachedData)
                    result.add(source)
                } else {
                    // A null cache entry is a miss, not an error, and falls through to the
                    // database.
                    fetchDataFrom(DataSourceType.PERSISTENT)
                }
            }
            DataSourceType.PERSISTENT -> {
                result.add(
                    loadFromDb().switchIfEmpty(createBackendCallAndSaveToDbIfNeeded())
                )
            }
            DataSourceType.NETWORK -> {
                result.add(
                    createBackendCallAndSaveToDbIfNeeded()
                )
            }
            DataSourceType.NETWORK_PERSISTENT -> {
                val source = createBackendCallAndSaveToDbIfNeeded()
                // A network failure falls back to the stored copy.
                result.add(source.onErrorResumeNext {
                    loadFromDb().toSingle()
                })
            }
        }
    }

    /**
     * Runs during construction, so the overridden load methods execute before subclass properties
     * are initialized. result is declared above, so it is already set.
     */
    init {
        fetchDataFrom(sourceType)
    }

    // Completes when the selected source does, ignoring its value
    fun invalidate() = asSingleData().ignoreElement()
}
