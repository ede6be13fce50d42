/*
 * Declares guest-user operations as RxJava types: checking whether an email exists against a
 * chosen DataSourceType, subscribing an email with a marketing-consent flag, and getting, saving
 * or clearing the guest email and the marketing selection.
 */
package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.GuestUserStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface GuestUserContract {
    @NotNull
    Single<GuestUserStatus> checkUserEmailExists(@NotNull String email, @NotNull DataSourceType dataSourceType);

    @NotNull
    Completable subscribeEmail(@NotNull String email,boolean marketingConsent);

    @NotNull
    Single<String> getGuestUserEmail();

    @NotNull
    Completable saveGuestUserEmail(@NotNull String email);

    @NotNull
    Single<String> getCurrentGuestUserEmail();

    @NotNull
    Single<Boolean> getGuestUserMarketingSelection();

    @NotNull
    Completable clearGuestUserData();

}
