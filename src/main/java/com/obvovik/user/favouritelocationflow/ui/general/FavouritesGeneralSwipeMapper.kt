package com.obvovik.user.favouritelocationflow.ui.general

import app.favourites.item.FavouritesGeneralManageItem
import u8.o_2

internal object FavouritesGeneralSwipeMapper : o_2<Any, FavouritesGeneralManageItem> {
    /**
     * Unchecked cast. FavouritesGeneralSwipeFilter must run first, or other row types throw
     * ClassCastException.
     */
    override fun apply(it: Any): FavouritesGeneralManageItem {
        return it as FavouritesGeneralManageItem
    }
}
