/*
 * Declares user account operations. Each returns an RxJava Single carrying one value or a
 * Completable signalling success or failure, except refreshLockDownCounter, which returns nothing.
 * The operations cover reading user details and client tokens from a chosen DataSourceType,
 * editing profile fields with a promotional code, newsletter subscription, email verification
 * status, an onboarding flag, password change and account deletion.
 */
package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.ClientToken;
import com.obvovik.core.domain.model.UserDetails;
import com.obvovik.core.user.data.model.UserInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface UserContract {

    @NotNull
    Single<UserDetails> getUserDetails(@NotNull DataSourceType dataSourceType);

    @NotNull
    Completable subscribeToNewsletter(@NotNull String email);

    @NotNull
    Single<Boolean> isUserEmailVerified();

    /**
     * This is the only member here without an RxJava return type, so callers get no completion or
     * error signal back from it.
     */
    void refreshLockDownCounter();

    @NotNull
    Single<UserInfo> editDetails(@NotNull String email, @NotNull String phoneNumber, @NotNull String firstName, @NotNull String lastName, @NotNull String promotionalCode);

    @NotNull
    Completable saveClientKey();

    @NotNull
    Single<ClientToken> getClientToken(@NotNull DataSourceType dataSourceType);

    @NotNull
    Completable setUserLandedOnOnBoarding(boolean landed);

    @NotNull
    Single<Boolean> isUserLandedOnOnBoarding();

    @NotNull
    Completable deleteUser();

    @NotNull
    Completable changePassword(@NotNull String oldPassword, @NotNull String newPassword);
}
