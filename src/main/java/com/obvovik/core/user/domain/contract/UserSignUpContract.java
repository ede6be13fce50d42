package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.UserStatus;

import n8.b_2;
import n8.f_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Registration by email and password or through a Google or Facebook account, plus resending the
 * verification.
 */
public interface UserSignUpContract {
    @NotNull
    f_2 listenUserSignUp();

    @NotNull
    y_2<UserStatus> registerGoogle(@NotNull String email, @NotNull String gender, @NotNull String dob, @NotNull String id, @NotNull String token, @NotNull DataSourceType dataSourceType);

    @NotNull
    y_2<UserStatus> registerFaceBook(@NotNull String email, @NotNull String gender, @NotNull String dob, @NotNull String id, @NotNull String token, @NotNull DataSourceType dataSourceType);

    @NotNull
    y_2<UserStatus> registerUser(@NotNull String firstName, @NotNull String lastName, @NotNull String email, @NotNull String password, String password1, @NotNull String phoneNumber, boolean marketingOptIn, boolean newsletterOptIn, boolean termsAccepted, @NotNull DataSourceType dataSourceType);

    @NotNull
    b_2 resendVerification();
}
