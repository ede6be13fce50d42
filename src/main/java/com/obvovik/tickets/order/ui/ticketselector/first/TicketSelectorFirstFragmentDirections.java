/*
 * Builds the three navigation requests that leave the first ticket selector screen: to the
 * caltaLia destination with a required CaltaLiaViewData, to ticket types with an optional journey
 * id that is set after construction, and to zone info with a required zone and required origin and
 * destination points. Each action keeps its arguments in a map, filled by its constructor or
 * setter, and copies them into a Bundle under the same keys when getArguments is called, while
 * getActionId supplies the target. Required arguments are checked for null at construction, which
 * is what lets their getters promise non-null values. Equality and hashing use every argument plus
 * the action id.
 */
package com.obvovik.tickets.order.ui.ticketselector.first;

import navigation.GeneralManageComponent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvovik.core.regions.domain.model.Zone;
import com.obvovik.tickets.order.ui.model.CaltaLiaViewData;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and nested action types, so it is used by name and never
 * instantiated.
 */
public abstract class TicketSelectorFirstFragmentDirections {
  @NonNull
  public static CaltaLiaAction toCaltaLia(@NonNull CaltaLiaViewData caltaLia) {
    return new CaltaLiaAction(caltaLia);
  }

  /**
   * The action starts without a journey id, so a caller that wants to pass one calls setJourneyId
   * on the result before navigating.
   */
  @NonNull
  public static TicketTypesAction toTicketTypes() {
    return new TicketTypesAction();
  }

  /**
   * All three values are required. They are checked in the order zone, origin, destination, so the
   * first null in that order decides which IllegalArgumentException is thrown.
   */
  @NonNull
  public static ZoneInfoAction toZoneInfo(@NonNull Zone zone, @NonNull LatLng origin,
      @NonNull LatLng destination) {
    return new ZoneInfoAction(zone, origin, destination);
  }

  public static class CaltaLiaAction implements NavDirections {
    /**
     * Only the constructor fills this map, so the "caltaLia" key is present on every instance.
     */
    private final HashMap arguments = new HashMap();

    /**
     * caltaLia is required, so a null fails at construction rather than when navigating.
     */
    private CaltaLiaAction(@NonNull CaltaLiaViewData caltaLia) {
      if (caltaLia == null) {
        throw new IllegalArgumentException("Argument \"caltaLia\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("caltaLia", caltaLia);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("caltaLia")) {
        CaltaLiaViewData caltaLia = (CaltaLiaViewData) arguments.get("caltaLia");
        // The branch depends on the declared class, so it is the same on every call: Parcelable
        // first, then Serializable, otherwise an exception.
        if (Parcelable.class.isAssignableFrom(CaltaLiaViewData.class) || caltaLia == null) {
          __outArguments.putParcelable("caltaLia", Parcelable.class.cast(caltaLia));
        } else if (Serializable.class.isAssignableFrom(CaltaLiaViewData.class)) {
          __outArguments.putSerializable("caltaLia", Serializable.class.cast(caltaLia));
        } else {
          throw new UnsupportedOperationException(CaltaLiaViewData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id names the navigation action from this screen to the caltaLia navigation
      // destination.
      return GeneralManageComponent.action_ticketSelectorFirstFragment_to_caltaLiaNavigation;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CaltaLiaViewData getCaltaLia() {
      return (CaltaLiaViewData) arguments.get("caltaLia");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      CaltaLiaAction that = (CaltaLiaAction) object;
      // Key presence is checked first, so an action that lacks the key can never equal one that
      // holds it.
      if (arguments.containsKey("caltaLia") != that.arguments.containsKey("caltaLia")) {
        return false;
      }
      if (getCaltaLia() != null ? !getCaltaLia().equals(that.getCaltaLia()) : that.getCaltaLia() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The hash combines caltaLia and then the action id, the same fields equals compares, so
      // equal actions hash alike.
      int result = 1;
      result = 31 * result + (getCaltaLia() != null ? getCaltaLia().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id followed by the argument value, which is useful in logs when
      // comparing requests.
      return "ActionTicketSelectorFirstFragmentToCaltaLiaNavigation(actionId=" + getActionId() + "){"
          + "caltaLia=" + getCaltaLia()
          + "}";
    }
  }

  public static class TicketTypesAction implements NavDirections {
    /**
     * The map starts empty, and only setJourneyId adds the "journeyId" key.
     */
    private final HashMap arguments = new HashMap();

    private TicketTypesAction() {
    }

    /**
     * Stores the value, null included, and returns this so calls can be chained. A second call
     * replaces the earlier value.
     */
    @NonNull
    public TicketTypesAction setJourneyId(@Nullable String journeyId) {
      this.arguments.put("journeyId", journeyId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // When no journey id was set, null is still written under "journeyId", so the destination
      // always finds the key. For example, toTicketTypes().getArguments() holds journeyId mapped
      // to null.
      if (arguments.containsKey("journeyId")) {
        String journeyId = (String) arguments.get("journeyId");
        __outArguments.putString("journeyId", journeyId);
      } else {
        __outArguments.putString("journeyId", null);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return GeneralManageComponent.action_ticketSelectorFirstFragment_to_ticketTypesNavigation;
    }

    @Nullable
    public String getJourneyId() {
      // Returns null both when setJourneyId was never called and when it was called with null.
      return (String) arguments.get("journeyId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      TicketTypesAction that = (TicketTypesAction) object;
      // Because presence is compared first, an action that was never given a journey id does not
      // equal one whose journey id was set to null, even though both getters return null and both
      // Bundles hold null.
      if (arguments.containsKey("journeyId") != that.arguments.containsKey("journeyId")) {
        return false;
      }
      if (getJourneyId() != null ? !getJourneyId().equals(that.getJourneyId()) : that.getJourneyId() != null) {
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
      // A null journey id adds 0, so for an action id of 7 the hash is 31 * (31 * 1 + 0) + 7 =
      // 968, whether or not the key was set.
      result = 31 * result + (getJourneyId() != null ? getJourneyId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTicketSelectorFirstFragmentToTicketTypesNavigation(actionId=" + getActionId() + "){"
          + "journeyId=" + getJourneyId()
          + "}";
    }
  }

  public static class ZoneInfoAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked just before it is stored. When a later check throws, the partly filled
     * action is never returned, so no caller sees it.
     */
    private ZoneInfoAction(@NonNull Zone zone, @NonNull LatLng origin, @NonNull LatLng destination) {
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
      if (origin == null) {
        throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("origin", origin);
      if (destination == null) {
        throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destination", destination);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // All three values go through the same class-based choice between putParcelable and
      // putSerializable. Both points share the LatLng type, so they always take the same branch.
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
      if (arguments.containsKey("origin")) {
        LatLng origin = (LatLng) arguments.get("origin");
        if (Parcelable.class.isAssignableFrom(LatLng.class) || origin == null) {
          __outArguments.putParcelable("origin", Parcelable.class.cast(origin));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __outArguments.putSerializable("origin", Serializable.class.cast(origin));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("destination")) {
        LatLng destination = (LatLng) arguments.get("destination");
        if (Parcelable.class.isAssignableFrom(LatLng.class) || destination == null) {
          __outArguments.putParcelable("destination", Parcelable.class.cast(destination));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __outArguments.putSerializable("destination", Serializable.class.cast(destination));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id names the navigation action from this screen to the zone info destination.
      return GeneralManageComponent.action_ticketSelectorFirstFragment_to_zoneInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Zone getZone() {
      // The constructor refused null for all three values, so these getters return non-null
      // values.
      return (Zone) arguments.get("zone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LatLng getOrigin() {
      return (LatLng) arguments.get("origin");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LatLng getDestination() {
      return (LatLng) arguments.get("destination");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ZoneInfoAction that = (ZoneInfoAction) object;
      // The fields are compared in the order zone, origin, destination, and then the action id,
      // and the first mismatch returns false.
      if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
        return false;
      }
      if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
        return false;
      }
      if (arguments.containsKey("origin") != that.arguments.containsKey("origin")) {
        return false;
      }
      if (getOrigin() != null ? !getOrigin().equals(that.getOrigin()) : that.getOrigin() != null) {
        return false;
      }
      if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
        return false;
      }
      if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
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
      // The fields are folded in the same order that equals compares them. For example, field
      // hashes 1, 2 and 3 with an action id of 4 give 32, then 994, then 30817, then 955331.
      // Larger values wrap around under int overflow.
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
      result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text lists the action id and then all three arguments in constructor order.
      return "ActionTicketSelectorFirstFragmentToZoneInfoFragment(actionId=" + getActionId() + "){"
          + "zone=" + getZone()
          + ", origin=" + getOrigin()
          + ", destination=" + getDestination()
          + "}";
    }
  }
}
