/*
 * Serves purchase history and purchase details over RxJava, running work on the data scheduler.
 * History requests, for the first page or a page by href, go through a NetworkBoundResource. It is
 * set up to save every fetched page to the database, read stored purchases back through
 * PurchaseMapper, and keep no in-memory cache. Details are fetched straight from the API and
 * mapped without touching the database.
 */
package com.obvovik.core.purchase.data.provider

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiPurchasesResponse
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.PurchaseDetails
import com.obvovik.core.domain.model.PurchaseHistoryPage
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper
import com.obvovik.core.purchase.data.mapper.PurchaseMapper
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper
import com.obvovik.core.purchase.domain.contract.PurchasesContract
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

internal class PurchasesProvider(
    private val restApi: RestApi,
    @ForData private val scheduler: Scheduler,
    private val apiPurchasesMapper: ApiPurchasesMapper,
    private val purchaseDao: PurchaseDao,
    private val purchaseMapper: PurchaseMapper,
    private val ticketMapper: PurchaseTicketMapper,
    private val purchaseDetailsMapper: ApiPurchaseDetailsMapper
) : PurchasesContract {
    companion object{
        var isAfterPaymentEvent = false
    }

    /**
     * Builds the resource shared by both history calls; callBackend runs only when createCall is
     * invoked, so the REST request is created lazily.
     */
    private fun createNetworkBoundResource(
        dataSourceType: DataSourceType,
        callBackend: () -> Single<ApiPurchasesResponse>
    ): Single<PurchaseHistoryPage> {
        return object :
            NetworkBoundResource
                <PurchaseHistoryPage,
                        Unit>(dataSourceType) {

            override fun shouldSaveToDB(): Boolean {
                return true
            }

            // Always returns null, since fetched pages are never held in memory and
            // cacheCallResult does nothing.
            override fun loadFromCache(): PurchaseHistoryPage? {
                return null
            }

            override fun saveResultToDB(item: PurchaseHistoryPage): Completable {
                return savePurchasesToDb(item)
            }

            override fun loadFromDb() = loadPurchasesFromDb()

            override fun cacheCallResult(item: PurchaseHistoryPage) {
                // Api results are not cached
            }

            // Subscribes the backend call on the data scheduler and maps the API response to a
            // PurchaseHistoryPage before it is handed on.
            override fun createCall(): Single<PurchaseHistoryPage> {
                return callBackend.invoke()
                    .subscribeOn(scheduler)
                    .map {
                        apiPurchasesMapper.convertApiPurchasesToPurchases(it)
                    }
            }
        }.asSingleData()
    }

    /**
     * Each list of stored purchases with tickets that the DAO emits becomes one
     * PurchaseHistoryPage.
     */
    private fun loadPurchasesFromDb() =
        purchaseDao.getPurchases().map { entity ->
            purchaseMapper.convertPurchaseEntitiesToPurchaseHistoryPage(entity)
        }

    private fun savePurchasesToDb(item: PurchaseHistoryPage): Completable {
        // Nothing is written until the Completable is subscribed. Each purchase is inserted with
        // its converted tickets in one DAO call. If an insert throws, the Completable errors and
        // later purchases in the page are not written.
        return Completable.fromAction {
            item.purchases.forEach {
                val purchaseDbEntry = purchaseMapper.convertPurchaseToPurchaseEntity(it)
                val ticksDbEntry = ticketMapper.convertTicketsToTicketEntities(it.tickets)
                purchaseDao.insertPurchase(purchaseDbEntry, ticksDbEntry)
            }
        }.subscribeOn(scheduler)
    }

    override fun clearPurchases(): Completable {
        // Clearing runs on the data scheduler like the other database work.
        return purchaseDao.clearAllPurchases().subscribeOn(scheduler)
    }


    override fun getPurchaseDetails(
        purchaseId: String,
        passengerTypes: List<PassengerType>
    ): Single<PurchaseDetails> {
        // Details skip the database entirely; passengerTypes are only forwarded to the details
        // mapper.
        return restApi.getPurchaseDetails(purchaseId)
            .subscribeOn(scheduler)
            .map {purchaseDetails ->
                purchaseDetailsMapper.convertApiPurchaseDetailsToPurchaseDetails(
                    purchaseDetails = purchaseDetails,
                    passengerTypes = passengerTypes,
                )
            }
    }

    override fun getPurchases(dataSourceType: DataSourceType): Single<PurchaseHistoryPage> {
        return createNetworkBoundResource(dataSourceType) {
            restApi.getPurchases()
        }
    }

    override fun getPurchasesPage(
        href: String,
        dataSourceType: DataSourceType
    ): Single<PurchaseHistoryPage> {
        // Same flow as getPurchases, except the backend request targets the given href.
        return createNetworkBoundResource(dataSourceType) {
            restApi.getPurchasesPage(href)
        }
    }


}
