/*
 * Builds the three authentication contracts (guest user, sign-in and sign-up) by passing each
 * provider's dependencies to its getInstance factory and returning the result typed only as the
 * contract interface. Each method takes a Scheduler qualified @ForData, and sign-in and sign-up
 * also take one qualified @ForDomain. The qualifier is the only thing that tells the two apart,
 * since they share one type. All three receive the same UserRepository, so they read and write the
 * same Hawk-backed tokens and flags. No method calls another, so the order of calls does not
 * matter.
 */
package com.obvovik.core.user.di.module

import android.content.Context
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.FeatureScope
import com.obvovik.core.di.scope.ForApplication
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.security.authentication.EncryptionServices
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper
import com.obvovik.core.user.data.provider.GuestUserProvider
import com.obvovik.core.user.data.provider.UserSignInProvider
import com.obvovik.core.user.data.provider.UserSignUpProvider
import com.obvovik.core.user.data.repository.UserRepository
import com.obvovik.core.user.domain.contract.GuestUserContract
import com.obvovik.core.user.domain.contract.UserSignInContract
import com.obvovik.core.user.domain.contract.UserSignUpContract
import com.google.gson.Gson
import io.reactivex.Scheduler

class AuthenticationModule {

    /**
     * Only the data scheduler is requested here, unlike the two providers below, which also take
     * the domain one.
     */
    @FeatureScope
    fun provideGuestUserProvider(
            @ForData scheduler: Scheduler,
            restApi: RestApi,
            apiGuestUserMapper: ApiGuestUserMapper,
            userRepository: UserRepository
    ): @JvmSuppressWildcards GuestUserContract {
        return GuestUserProvider.getInstance(scheduler, restApi, apiGuestUserMapper, userRepository)
    }

    @FeatureScope
    fun providesUserSignInProvider(@ForData scheduler: Scheduler,
                                   @ForDomain domainScheduler: Scheduler,
                                   userRepository: UserRepository,
                                   restApi: RestApi,
                                   apiUserTokenMapper: ApiUserTokenMapper,
                                   gson: Gson,
                                   encryptionServices: EncryptionServices,
                                   @ForApplication context: Context
    ): @JvmSuppressWildcards UserSignInContract {
        // Arguments go to getInstance by position. The two Scheduler arguments share a type, so
        // swapping them would still compile.
        return UserSignInProvider.getInstance(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, gson, encryptionServices,context)
    }

    @FeatureScope
    fun providesUserSignUpProvider(@ForData scheduler: Scheduler,
                                   @ForDomain domainScheduler: Scheduler,
                                   userRepository: UserRepository,
                                   restApi: RestApi,
                                   apiUserTokenMapper: ApiUserTokenMapper,
                                   apiUserDetailsMapper: ApiUserDetailsMapper,
                                   gson: Gson,
                                   encryptionServices: EncryptionServices,
    ): @JvmSuppressWildcards UserSignUpContract {
        // Same positional rule as for sign-in, with ApiUserDetailsMapper placed right after the
        // token mapper and no Context passed.
        return UserSignUpProvider.getInstance(scheduler, domainScheduler, userRepository, restApi, apiUserTokenMapper, apiUserDetailsMapper, gson, encryptionServices)
    }
}
