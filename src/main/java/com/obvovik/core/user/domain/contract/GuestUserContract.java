package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.GuestUserStatus;

import n8.b_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Guest-user operations: email existence check, email subscription with marketing consent, and
 * saving, reading and clearing the guest's stored data.
 */
public interface GuestUserContract {
    @NotNull
    y_2<GuestUserStatus> checkUserEmailExists(@NotNull String email, @NotNull DataSourceType dataSourceType);

    @NotNull
    b_2 subscribeEmail(@NotNull String email,boolean marketingConsent);

    @NotNull
    y_2<String> getGuestUserEmail();

    @NotNull
    b_2 saveGuestUserEmail(@NotNull String email);

    @NotNull
    y_2<String> getCurrentGuestUserEmail();

    @NotNull
    y_2<Boolean> getGuestUserMarketingSelection();

    @NotNull
    b_2 clearGuestUserData();

}
