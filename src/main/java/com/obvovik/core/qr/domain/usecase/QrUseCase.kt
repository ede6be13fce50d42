package com.obvovik.core.qr.domain.usecase

import com.obvovik.core.domain.model.QrData
import com.obvovik.core.qr.domain.contract.QrContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

/** The QR screen's use case: the signing key's state and refresh, and a ticket's QR text. */
class QrUseCase(
    private val scheduler: Scheduler,
    private val qrContract: QrContract
) {
    fun isClientKeyValid(): Boolean = qrContract.checkClientKeyValid()

    fun refreshClientKeyFromApi(): Completable = qrContract.saveClientKeyFromApi().subscribeOn(scheduler)

    @Suppress("UNCHECKED_CAST")
    fun generateQrString(qrData: QrData): Observable<String> =
        (qrContract.provideQrString(qrData) as Observable<String>).subscribeOn(scheduler)
}
