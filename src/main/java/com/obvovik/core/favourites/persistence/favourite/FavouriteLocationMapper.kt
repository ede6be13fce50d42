/*
 * Converts between the domain Location and the stored favourite row in both directions. rowId,
 * createTime and userEmail exist only on the entity, so the caller supplies them when saving and
 * they are dropped when reading back.
 */
package com.obvovik.core.favourites.persistence.favourite

import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType

object FavouriteLocationMapper {
    /**
     * Inside with(location), the parameters locationType, createTime and userEmail take precedence
     * over any same-named Location members, so the passed locationType wins.
     */
    fun toFavouriteLocationEntity(
            location: Location,
            createTime: Long,
            locationType: LocationType,
            userEmail: String): FavouriteLocationEntity =
            with(location) {
                FavouriteLocationEntity(
                        alias = alias ?: name,
                        name = name,
                        id = id,
                        extId = extId,
                        type = type,
                        position = position,
                        locationType = locationType,
                        createTime = createTime,
                        userEmail = userEmail)
            }

    fun toLocation(favouriteLocationEntity: FavouriteLocationEntity): Location =
            Location(
                    name = favouriteLocationEntity.name,
                    id = favouriteLocationEntity.id,
                    position = favouriteLocationEntity.position,
                    type = favouriteLocationEntity.type,
                    extId = favouriteLocationEntity.extId,
                    locationType = favouriteLocationEntity.locationType,
                    alias = favouriteLocationEntity.alias)
}
