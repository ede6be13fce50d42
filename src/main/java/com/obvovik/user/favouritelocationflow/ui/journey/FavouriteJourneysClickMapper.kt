/*
 * Casts to FavouriteJourneyItem and throws for other types, so it must follow
 * FavouriteJourneysClickFilter.
 */
package com.obvovik.user.favouritelocationflow.ui.journey

import app.favourites.item.FavouriteJourneyItem
import io.reactivex.functions.Function

internal object FavouriteJourneysClickMapper : Function<Any, FavouriteJourneyItem> {
    override fun apply(it: Any) = it as FavouriteJourneyItem
}
