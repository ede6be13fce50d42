/*
 * Casts each value to FavouritesGeneralManageItem. Any other type throws ClassCastException, so it
 * must run after FavouritesGeneralClickFilter in the stream.
 */
package com.obvovik.user.favouritelocationflow.ui.general

import app.favourites.item.FavouritesGeneralManageItem
import io.reactivex.functions.Function

internal object FavouritesGeneralClickMapper : Function<Any, FavouritesGeneralManageItem> {
    override fun apply(it: Any): FavouritesGeneralManageItem {
        return it as FavouritesGeneralManageItem
    }
}
