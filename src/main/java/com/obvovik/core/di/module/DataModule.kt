/*
 * Dagger module that hands out each DAO by calling ArrivaDatabase.getInstance with the
 * application-qualified context and asking the result for one DAO. Each provider fetches the
 * database anew rather than sharing a field. Most providers are bound to FeatureScope, so within
 * one feature component their DAO is created once and then reused. The purchase provider is the
 * one exception.
 */
package com.obvovik.core.di.module

import android.content.Context
import com.obvovik.core.alerts.persistance.AlertDao
import com.obvovik.core.di.scope.FeatureScope
import com.obvovik.core.di.scope.ForApplication
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao
import com.obvovik.core.favourites.persistence.user.UserDao
import com.obvovik.core.persistence.ArrivaDatabase
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao
import com.obvovik.core.service.presistance.ServiceDao
import com.obvovik.core.tickets.persistence.tickets.FareDao
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao
import dagger.Module
import dagger.Provides

@Module
class DataModule {
    /**
     * The context comes from the binding qualified with ForApplication, not from whatever Context
     * an activity or feature might provide.
     */
    @Provides
    @FeatureScope
    fun provideFareDao(@ForApplication context: Context): FareDao {
        return ArrivaDatabase.getInstance(context).fareDao()
    }

    @Provides
    @FeatureScope
    fun provideFavouriteJourneyDao(@ForApplication context: Context): FavouriteJourneyDao {
        return ArrivaDatabase.getInstance(context).favouriteJourneyDao()
    }

    @Provides
    @FeatureScope
    fun provideFavouriteLocationDao(@ForApplication context: Context): FavouriteLocationDao {
        return ArrivaDatabase.getInstance(context).favouriteLocationDao()
    }

    /**
     * This provider carries no scope annotation, unlike the others here, so Dagger invokes it
     * again for every injection of PurchaseDao.
     */
    @Provides
    fun providePurchaseDao(@ForApplication context: Context): PurchaseDao {
        return ArrivaDatabase.getInstance(context).purchaseDao()
    }

    @Provides
    @FeatureScope
    fun provideServiceDao(@ForApplication context: Context): ServiceDao {
        return ArrivaDatabase.getInstance(context).serviceDao()
    }

    @Provides
    @FeatureScope
    fun provideTicketDao(@ForApplication context: Context): TicketDao {
        return ArrivaDatabase.getInstance(context).ticketDao()
    }

    @Provides
    @FeatureScope
    fun provideUserDao(@ForApplication context: Context): UserDao {
        return ArrivaDatabase.getInstance(context).userDao()
    }

    @Provides
    @FeatureScope
    fun providesAlertsDao(@ForApplication context: Context): AlertDao {
        return ArrivaDatabase.getInstance(context).alertDao()
    }
}
