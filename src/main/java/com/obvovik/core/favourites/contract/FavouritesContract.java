/*
 * Joins the location and journey contracts so one object can serve both.
 */
package com.obvovik.core.favourites.contract;

public interface FavouritesContract extends FavouriteLocationContract, FavouriteJourneyContract{


}
