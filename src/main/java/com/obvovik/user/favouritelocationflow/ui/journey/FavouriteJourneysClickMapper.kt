package com.obvovik.user.favouritelocationflow.ui.journey

import app.favourites.item.FavouriteJourneyItem
import u8.o_2

internal object FavouriteJourneysClickMapper : o_2<Any, FavouriteJourneyItem> {
    /**
     * Unchecked cast. FavouriteJourneysClickFilter must run first, or other row types throw
     * ClassCastException.
     */
    override fun apply(it: Any) = it as FavouriteJourneyItem
}
