/*
 * Lets only FavouritesGeneralManageItem values through the swipe stream, so the swipe mapper's
 * cast always succeeds.
 */
package com.obvovik.user.favouritelocationflow.ui.general

import app.favourites.item.FavouritesGeneralManageItem
import io.reactivex.functions.Predicate

internal object FavouritesGeneralSwipeFilter : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return it is FavouritesGeneralManageItem
    }
}
