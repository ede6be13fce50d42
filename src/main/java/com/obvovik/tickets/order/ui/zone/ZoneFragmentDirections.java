/*
 * Builds the navigation request from the zone screen to the coverage destination, carrying an
 * optional region and an optional zone. The factory passes both values straight to the
 * constructor, which stores them even when they are null, so getArguments always writes both keys
 * and the getters may return null. Equality and hashing compare both values and the action id.
 */
package com.obvovik.tickets.order.ui.zone;

import navigation.GeneralManageComponent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvovik.core.regions.domain.model.Region;
import com.obvovik.core.regions.domain.model.Zone;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only the static factory and the nested action, so it is used by name and never
 * instantiated.
 */
public abstract class ZoneFragmentDirections {
  /**
   * Neither argument is checked, so a null region or zone is carried through to the Bundle as
   * null.
   */
  @NonNull
  public static CoverageAction toCoverage(@Nullable Region region, @Nullable Zone zone) {
    return new CoverageAction(region, zone);
  }

  public static class CoverageAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are put unconditionally, so containsKey is true for each of them on every
     * instance.
     */
    private CoverageAction(@Nullable Region region, @Nullable Zone zone) {
      this.arguments.put("region", region);
      this.arguments.put("zone", zone);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("region")) {
        Region region = (Region) arguments.get("region");
        // A null value passes this test no matter what its type is, so a null region is written
        // with putParcelable and never reaches the exception.
        if (Parcelable.class.isAssignableFrom(Region.class) || region == null) {
          __outArguments.putParcelable("region", Parcelable.class.cast(region));
        } else if (Serializable.class.isAssignableFrom(Region.class)) {
          __outArguments.putSerializable("region", Serializable.class.cast(region));
        } else {
          throw new UnsupportedOperationException(Region.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("zone")) {
        Zone zone = (Zone) arguments.get("zone");
        if (Parcelable.class.isAssignableFrom(Zone.class) || zone == null) {
          __outArguments.putParcelable("zone", Parcelable.class.cast(zone));
        } else if (Serializable.class.isAssignableFrom(Zone.class)) {
          __outArguments.putSerializable("zone", Serializable.class.cast(zone));
        } else {
          throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id names the navigation action from the zone screen to the coverage destination.
      return GeneralManageComponent.action_zoneFragment_to_coverageFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Region getRegion() {
      return (Region) arguments.get("region");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Zone getZone() {
      return (Zone) arguments.get("zone");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      CoverageAction that = (CoverageAction) object;
      if (arguments.containsKey("region") != that.arguments.containsKey("region")) {
        return false;
      }
      // Two null regions count as equal here, and a null on only one side makes the actions
      // unequal.
      if (getRegion() != null ? !getRegion().equals(that.getRegion()) : that.getRegion() != null) {
        return false;
      }
      if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
        return false;
      }
      if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null field adds 0. For example, a null region and a null zone with an action id of 7
      // give 31, then 961, then 31 * 961 + 7 = 29798.
      result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id and then both arguments, printing "null" for a missing region
      // or zone.
      return "ActionZoneFragmentToCoverageFragment(actionId=" + getActionId() + "){"
          + "region=" + getRegion()
          + ", zone=" + getZone()
          + "}";
    }
  }
}
