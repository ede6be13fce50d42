package com.obvovik.user.favouritelocationflow.ui.journey

import app.favourites.item.FavouriteJourneyItem
import u8.q_2

internal object FavouriteJourneysSwipeFilter : q_2<Any> {
    /**
     * Passes only FavouriteJourneyItem rows, so FavouriteJourneysSwipeMapper's cast cannot fail.
     */
    override fun test(it: Any) = it is FavouriteJourneyItem
}
