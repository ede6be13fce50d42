/*
 * Declares the operations for saving a client key fetched from the API, checking whether it is
 * valid, and emitting a QR string for given QR data.
 */
package com.obvovik.core.qr.domain.contract;

import com.obvovik.core.domain.model.QrData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface QrContract {
    @NotNull
    Completable saveClientKeyFromApi();

    boolean checkClientKeyValid();

    @NotNull
    Observable provideQrString(@NotNull QrData qrData);
}
