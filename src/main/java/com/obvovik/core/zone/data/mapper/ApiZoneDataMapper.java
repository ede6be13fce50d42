/*
 * Declares an empty final class with no state and no members beyond the default constructor.
 */
package com.obvovik.core.zone.data.mapper;

public final class ApiZoneDataMapper {
}
