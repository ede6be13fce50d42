/*
 * Declares sign-in and session operations as RxJava types. loginUser yields a Pair of UserToken
 * and UserStatus. isUserLoggedIn reports login state once, while listenUserLogin streams it as a
 * Flowable. The other members cover password requests, logout (including Google), guest marking,
 * device refresh, locking and deactivation.
 */
package com.obvovik.core.user.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.data.model.ApiUserToken;
import com.obvovik.core.domain.model.UserLogin;
import com.obvovik.core.domain.model.UserStatus;
import com.obvovik.core.domain.model.UserToken;

import java.util.function.Supplier;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public interface UserSignInContract {
    @NotNull
    Single<Pair<UserToken, UserStatus>> loginUser(@NotNull UserLogin userLogin, @NotNull DataSourceType dataSourceType);

    @NotNull
    Single<Boolean> isUserLoggedIn();

    @NotNull
    Completable requestPassword(@NotNull String email);

    @NotNull
    Flowable<Boolean> listenUserLogin();

    @NotNull
    Completable logout();

    @NotNull
    Completable setUserAsGuest(boolean value);

    /**
     * Taking a Supplier instead of a ready Call lets the implementation obtain a new Retrofit Call
     * on demand, because a single Retrofit Call can be executed only once.
     */
    @NotNull
    Completable refreshDevice(@NotNull Supplier<Call<ApiUserToken>> supplier2);

    @NotNull
    CompletableSource logoutFromGoogle();

    /**
     * A Maybe of Unit either emits one Unit, completes with no value, or errors.
     */
    @NotNull
    Maybe<Unit> tryLockUser();

    @NotNull
    Completable deactivateUser();
}
