package com.obvovik.user.favouritelocationflow.ui.general

import app.favourites.item.FavouritesGeneralManageItem
import u8.q_2

internal object FavouritesGeneralSwipeFilter : q_2<Any> {
    /**
     * Passes only FavouritesGeneralManageItem rows, so FavouritesGeneralSwipeMapper's cast cannot
     * fail.
     */
    override fun test(it: Any): Boolean {
        return it is FavouritesGeneralManageItem
    }
}
