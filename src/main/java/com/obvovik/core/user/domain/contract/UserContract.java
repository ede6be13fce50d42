package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.ClientToken;
import com.obvovik.core.domain.model.UserDetails;
import com.obvovik.core.user.data.model.UserInfo;

import n8.b_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Account operations for a signed-in user: details, verification, profile edits, client key and
 * token, onboarding flag, deletion and password change.
 */
public interface UserContract {

    @NotNull
    y_2<UserDetails> getUserDetails(@NotNull DataSourceType dataSourceType);

    @NotNull
    b_2 subscribeToNewsletter(@NotNull String email);

    @NotNull
    y_2<Boolean> isUserEmailVerified();

    /**
     * Returns void, unlike every other member here, so callers get no result to wait on or
     * observe.
     */
    void refreshLockDownCounter();

    @NotNull
    y_2<UserInfo> editDetails(@NotNull String email, @NotNull String phoneNumber, @NotNull String firstName, @NotNull String lastName, @NotNull String promotionalCode);

    @NotNull
    b_2 saveClientKey();

    @NotNull
    y_2<ClientToken> getClientToken(@NotNull DataSourceType dataSourceType);

    @NotNull
    b_2 setUserLandedOnOnBoarding(boolean landed);

    @NotNull
    y_2<Boolean> isUserLandedOnOnBoarding();

    @NotNull
    b_2 deleteUser();

    @NotNull
    b_2 changePassword(@NotNull String oldPassword, @NotNull String newPassword);
}
