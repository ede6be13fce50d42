/*
 * Describes the application-wide object graph: accessors return the app Context, executors,
 * encrypted storage, Gson, the REST API, Resources, ResourceUtil and the Application. A nested
 * Builder collects the Application and the modules, and its build() produces the component. Every
 * accessor and builder method is marked non-null, so callers should get no null back.
 */
package com.obvovik.core.di.component;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DownloadModule;
import com.obvovik.core.di.module.NetworkModule;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.UtilityModule;
import com.obvovik.core.di.scope.ForApplication;
import com.obvovik.core.favourites.di.FavouritesModule;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.core.security.authentication.EncryptedStorage;
import com.obvovik.core.util.AppExecutors;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

public interface CoreComponent {

    /**
     * The ForApplication qualifier marks this Context as the application-level one, so it is not
     * confused with another Context binding.
     */
    @NotNull
    @ForApplication
    Context context();

    @NotNull
    AppExecutors provideAppExecutor();

    @NotNull
    EncryptedStorage provideEncryptedStorage();

    @NotNull
    Gson provideGson();

    @NotNull
    RestApi provideRestApi();

    @NotNull
    Resources resource();

    @NotNull
    ResourceUtil resourceUtil();

    @NotNull
    Application application();


    void inject(@NotNull Application application);

    /**
     * Each setter returns the builder, so the calls can be chained before build(). The
     * implementation decides which inputs are required and which may be left out.
     */
    interface Builder {

        @NotNull
        Builder application(@NotNull Application application);


        @NotNull
        Builder locationModule(@NotNull LocationModule locationModule);


        @NotNull
        Builder favouritesModule(@NotNull FavouritesModule favouritesModule);

        @NotNull
        Builder dataModule(@NotNull DataModule dataModule);


        @NotNull
        Builder schedulerModule(@NotNull SchedulerModule schedulerModule);

        @NotNull
        Builder downloadModule(@NotNull DownloadModule downloadModule);

        @NotNull
        Builder networkModule(@NotNull NetworkModule networkModule);

        @NotNull
        Builder utilityModule(@NotNull UtilityModule utilityModule);

        @NotNull
        Builder sharedPreferencesModule(@NotNull SharedPreferencesModule sharedPreferencesModule);

        /**
         * Called once after the setters; the implementation checks the required inputs here, so
         * this is where a missing one fails.
         */
        @NotNull CoreComponent build();

    }
}
