/*
 * Declares registration operations. Google, Facebook and form-based sign-up each take the
 * DataSourceType to use and return a Single of the resulting UserStatus. listenUserSignUp exposes
 * sign-up state as a Flowable of Booleans, and resendVerification only signals completion or
 * failure.
 */
package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.UserStatus;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface UserSignUpContract {
    @NotNull
    Flowable<Boolean> listenUserSignUp();

    @NotNull
    Single<UserStatus> registerGoogle(@NotNull String email, @NotNull String gender, @NotNull String dob, @NotNull String id, @NotNull String token, @NotNull DataSourceType dataSourceType);

    @NotNull
    Single<UserStatus> registerFaceBook(@NotNull String email, @NotNull String gender, @NotNull String dob, @NotNull String id, @NotNull String token, @NotNull DataSourceType dataSourceType);

    @NotNull
    Single<UserStatus> registerUser(@NotNull String firstName, @NotNull String lastName, @NotNull String email, @NotNull String password, String password1, @NotNull String phoneNumber, boolean marketingOptIn, boolean newsletterOptIn, boolean termsAccepted, @NotNull DataSourceType dataSourceType);

    @NotNull
    Completable resendVerification();
}
