/*
 * Passes only FavouriteJourneyItem values, so header clicks never reach the journey handler.
 */
package com.obvovik.user.favouritelocationflow.ui.journey

import app.favourites.item.FavouriteJourneyItem
import io.reactivex.functions.Predicate

internal object FavouriteJourneysClickFilter : Predicate<Any> {
    override fun test(it: Any) = it is FavouriteJourneyItem
}
