package com.obvovik.core.data.api

import com.obvovik.core.util.bus.DeviceRefreshError
import com.obvovik.core.util.bus.DeviceRefreshRenovated
import com.obvovik.core.util.bus.DeviceRefreshSuccess
import com.obvovik.core.util.bus.RxBus
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.function.Supplier
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response

/**
 * A generic class that can provide data while calling device refresh event
 */
abstract class RefreshDeviceCompletable<ResultType> {

    // Called to clear the database
    protected abstract fun clearDatabase()

    // Called to save the result of the API response into the database
    protected abstract fun saveResultToDB(item: ResultType): Completable

    // Called to create the API call.
    protected abstract fun createCall(): Supplier<Call<ResultType>>

    // Runs the call on a background thread, saves the body and posts the outcome on the bus
    private fun fetchData(): Future<*> =
        // The call runs on another thread, so the constructor returns before any response is
        // stored; asSingleData waits for it.
        Executors.newSingleThreadExecutor().let { executor -> executor.submit {
            result.apply {

                val response = createCall().get().execute()
                // The database is cleared only when a body arrived, so a failed refresh leaves the
                // old data in place.
                if (response.isSuccessful && null != response.body()) {
                    clearDatabase()
                    saveResultToDB(response.body()!!).blockingAwait()
                    // Successful codes other than 200 and 206 post no event.
                    when (response.code()) {
                        200 -> RxBus.post(DeviceRefreshSuccess.INSTANCE)
                        206 -> RxBus.post(DeviceRefreshRenovated.INSTANCE)
                    }
                } else {
                    RxBus.post(DeviceRefreshError.INSTANCE)
                }
                // Every response is kept, failed or not.
                add(response)
            }
        }.also { executor.shutdown() } }

    // Final result.


    private val result = mutableListOf<Response<ResultType>>()


    private val fetching = fetchData()

    fun asSingleData(): Response<ResultType> {
        fetching.get()
        return result.last()
    }

    // The wait for the response happens when the completable is subscribed.
    fun invalidate() = Single.fromCallable { asSingleData() }.ignoreElement()
}
