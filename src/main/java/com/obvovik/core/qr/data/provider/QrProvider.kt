package com.obvovik.core.qr.data.provider

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.domain.model.QrData
import com.obvovik.core.qr.data.mapper.ClientKeyMapper
import com.obvovik.core.qr.domain.contract.QrContract
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.util.DateTimeUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * Keeps the key the QR codes are signed with (from `GET tickets/client-key`, stored by the user
 * repository) and builds a ticket's QR text from its data, signed with that key.
 */
class QrProvider(
    private val userRepository: UserRepository,
    private val restApi: RestApi,
    private val clientKeyMapper: ClientKeyMapper,
    private val scheduler: Scheduler
) : QrContract {

    override fun saveClientKeyFromApi(): Completable =
        restApi.getClientKey()
            .map { clientKeyMapper.apiClientKeyToClientKey(it.clientKey) }
            .flatMapCompletable { Completable.fromAction { userRepository.saveClientKey(it) } }
            .subscribeOn(scheduler)

    /** A key is valid while it has a value and its expiry (UTC, as yyyy-MM-dd'T'HH:mm:ss…) lies ahead. */
    override fun checkClientKeyValid(): Boolean {
        val key = userRepository.clientKey ?: return false
        if (key.value.isEmpty() || key.expiryAt.length < DateTimeUtil.CLIENT_KEY_TIME_ADDITIONAL_LENGTH) return false
        val expiry = LocalDateTime.parse(
            key.expiryAt.substring(0, DateTimeUtil.CLIENT_KEY_TIME_ADDITIONAL_LENGTH),
            DateTimeUtil.CLIENT_KEY_TIME_ADDITIONAL_FORMATTER
        ).atOffset(ZoneOffset.UTC)
        return expiry.isAfter(OffsetDateTime.now(ZoneOffset.UTC))
    }

    /** The QR text, generated now (unix seconds) with the stored key's version and value. */
    override fun provideQrString(qrData: QrData): Observable<String> =
        Observable.fromCallable {
            val key = userRepository.clientKey
            qrData.generateCode((System.currentTimeMillis() / 1000).toString(), key?.version.orEmpty(), key?.value.orEmpty())
        }.subscribeOn(scheduler)
}
