/*
 * Stand-in for paging-common-ktx / paging-runtime-ktx 2.1.x (not served): the two functions the
 * app calls, handing on to paging-runtime's PagedList.Config.Builder and LivePagedListBuilder.
 */
package androidx.paging

import androidx.lifecycle.LiveData

fun Config(pageSize: Int, prefetchDistance: Int = pageSize, enablePlaceholders: Boolean = true): PagedList.Config =
    PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setPrefetchDistance(prefetchDistance)
        .setEnablePlaceholders(enablePlaceholders)
        .build()

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    config: PagedList.Config,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null
): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).setInitialLoadKey(initialLoadKey).setBoundaryCallback(boundaryCallback).build()
