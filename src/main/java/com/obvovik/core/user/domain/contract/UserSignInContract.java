package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.data.model.ApiUserToken;
import com.obvovik.core.domain.model.UserLogin;
import com.obvovik.core.domain.model.UserStatus;
import com.obvovik.core.domain.model.UserToken;

import java.util.function.Supplier;

import kotlin.Pair;

import n8.b_2;
import n8.d_2;
import n8.f_2;
import n8.j_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * Sign-in lifecycle: login, logged-in check, password reset, logout, guest flag, device refresh,
 * and locking or deactivating the user.
 */
public interface UserSignInContract {
    @NotNull
    y_2<Pair<UserToken, UserStatus>> loginUser(@NotNull UserLogin userLogin, @NotNull DataSourceType dataSourceType);

    @NotNull
    y_2<Boolean> isUserLoggedIn();

    @NotNull
    b_2 requestPassword(@NotNull String email);

    @NotNull
    f_2 listenUserLogin();

    @NotNull
    b_2 logout();

    @NotNull
    b_2 setUserAsGuest(boolean value);

    /**
     * A Retrofit Call can run only once, so the supplier lets each attempt build a fresh one.
     */
    @NotNull
    b_2 refreshDevice(@NotNull Supplier<Call<ApiUserToken>> supplier2);

    @NotNull
    d_2 logoutFromGoogle();

    @NotNull
    j_2 tryLockUser();

    @NotNull
    b_2 deactivateUser();
}
