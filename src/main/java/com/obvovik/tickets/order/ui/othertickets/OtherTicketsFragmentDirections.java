/*
 * Describes navigation from the other tickets screen to the passenger category screen.
 * passengerType, selectedRegion and selectedZone are required. They pass through the static
 * factory into the private constructor, which rejects null for each. journeyId,
 * transitionPassengerTypeName and zone are optional and are added through chained setters that
 * accept null. getArguments turns the map into a Bundle and stores the two model types as
 * Parcelable or Serializable. equals, hashCode and toString cover all six arguments plus the
 * action id.
 */
package com.obvovik.tickets.order.ui.othertickets;

import ticketids.GeneralManageComponent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvovik.core.domain.model.PassengerType;
import com.obvovik.core.regions.domain.model.Zone;

import java.io.Serializable;
import java.util.HashMap;

public abstract class OtherTicketsFragmentDirections {
  @NonNull
  public static ActionOtherTicketsFragmentToPassengerCategoryFragment actionToPassengerCategoryFragment(
      @NonNull PassengerType passengerType, @NonNull String selectedRegion,
      @NonNull String selectedZone) {
    // The returned instance already holds the required arguments, and the optional setters can be
    // chained onto it.
    return new ActionOtherTicketsFragmentToPassengerCategoryFragment(passengerType, selectedRegion, selectedZone);
  }

  public static class ActionOtherTicketsFragmentToPassengerCategoryFragment implements NavDirections {
    /**
     * Raw map with values of several types. The getters cast on read, so a wrong type under a key
     * would fail only at that cast.
     */
    private final HashMap argumentValues = new HashMap();

    private ActionOtherTicketsFragmentToPassengerCategoryFragment(
        @NonNull PassengerType passengerType, @NonNull String selectedRegion,
        @NonNull String selectedZone) {
      // Each check runs before its put, so the three required keys never hold null. That is why
      // their getters can be marked @NonNull.
      if (passengerType == null) {
        throw new IllegalArgumentException("Argument \"passengerType\" is marked as non-null but was passed a null value.");
      }
      argumentValues.put("passengerType", passengerType);
      if (selectedRegion == null) {
        throw new IllegalArgumentException("Argument \"selectedRegion\" is marked as non-null but was passed a null value.");
      }
      argumentValues.put("selectedRegion", selectedRegion);
      if (selectedZone == null) {
        throw new IllegalArgumentException("Argument \"selectedZone\" is marked as non-null but was passed a null value.");
      }
      argumentValues.put("selectedZone", selectedZone);
    }

    @NonNull
    public ActionOtherTicketsFragmentToPassengerCategoryFragment setJourneyId(
        @Nullable String journeyId) {
      // Passing null still creates the key. An instance given setJourneyId(null) is therefore not
      // equal to one that never called the setter, though both yield the same bundle.
      argumentValues.put("journeyId", journeyId); //$NON-NLS-1$
      return this;
    }

    @NonNull
    public ActionOtherTicketsFragmentToPassengerCategoryFragment setTransitionPassengerTypeName(
        @Nullable String transitionPassengerTypeName) {
      argumentValues.put("transitionPassengerTypeName", transitionPassengerTypeName); //$NON-NLS-1$
      return this;
    }

    @NonNull
    public ActionOtherTicketsFragmentToPassengerCategoryFragment setZone(@Nullable Zone zone) {
      // As with the other setters, setZone(null) stores the key with a null value. That makes
      // getArguments take its zone == null path rather than the absent-key path.
      argumentValues.put("zone", zone); //$NON-NLS-1$
      return this;
    }

    @Override
    @IdRes
    public int getActionId() {
      return GeneralManageComponent.action_otherTicketsFragment_to_passengerCategoryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Absent optional strings are still written as null, so the receiver always finds the key.
      if (argumentValues.containsKey("journeyId")) { //$NON-NLS-1$
        String journeyId = (String) argumentValues.get("journeyId"); //$NON-NLS-1$
        result.putString("journeyId", journeyId); //$NON-NLS-1$
      } else {
        result.putString("journeyId", null); //$NON-NLS-1$
      }
      if (argumentValues.containsKey("passengerType")) { //$NON-NLS-1$
        PassengerType passengerType = (PassengerType) argumentValues.get("passengerType"); //$NON-NLS-1$
        // The choice depends on the declared class, not the runtime value, so it is fixed per
        // type. A null value goes to putParcelable, because Class.cast accepts null.
        if (Parcelable.class.isAssignableFrom(PassengerType.class) || passengerType == null) {
          result.putParcelable("passengerType", (Parcelable) Parcelable.class.cast(passengerType)); //$NON-NLS-1$
        } else if (Serializable.class.isAssignableFrom(PassengerType.class)) {
          result.putSerializable("passengerType", (Serializable) Serializable.class.cast(passengerType)); //$NON-NLS-1$
        } else {
          throw new UnsupportedOperationException(PassengerType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (argumentValues.containsKey("transitionPassengerTypeName")) { //$NON-NLS-1$
        String transitionPassengerTypeName = (String) argumentValues.get("transitionPassengerTypeName"); //$NON-NLS-1$
        result.putString("transitionPassengerTypeName", transitionPassengerTypeName); //$NON-NLS-1$
      } else {
        result.putString("transitionPassengerTypeName", null); //$NON-NLS-1$
      }
      // There is no else branch here. The constructor always puts this key and selectedZone, so
      // both are in practice always written.
      if (argumentValues.containsKey("selectedRegion")) { //$NON-NLS-1$
        String selectedRegion = (String) argumentValues.get("selectedRegion"); //$NON-NLS-1$
        result.putString("selectedRegion", selectedRegion); //$NON-NLS-1$
      }
      if (argumentValues.containsKey("selectedZone")) { //$NON-NLS-1$
        String selectedZone = (String) argumentValues.get("selectedZone"); //$NON-NLS-1$
        result.putString("selectedZone", selectedZone); //$NON-NLS-1$
      }
      if (argumentValues.containsKey("zone")) { //$NON-NLS-1$
        Zone zone = (Zone) argumentValues.get("zone"); //$NON-NLS-1$
        // Example: after setZone(null), the key exists and zone is null. This test is true, so
        // putParcelable("zone", null) runs.
        if (Parcelable.class.isAssignableFrom(Zone.class) || zone == null) {
          result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone)); //$NON-NLS-1$
        } else if (Serializable.class.isAssignableFrom(Zone.class)) {
          result.putSerializable("zone", (Serializable) Serializable.class.cast(zone)); //$NON-NLS-1$
        } else {
          throw new UnsupportedOperationException(Zone.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setZone was never called, the key is still written with null, but through
        // putSerializable rather than putParcelable.
        result.putSerializable("zone", null); //$NON-NLS-1$
      }
      return result;
    }

    @Nullable
    public String getJourneyId() {
      return (String) argumentValues.get("journeyId"); //$NON-NLS-1$
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PassengerType getPassengerType() {
      // Non-null in practice, because the constructor rejects a null passengerType and always
      // stores it.
      return (PassengerType) argumentValues.get("passengerType"); //$NON-NLS-1$
    }

    @Nullable
    public String getTransitionPassengerTypeName() {
      return (String) argumentValues.get("transitionPassengerTypeName"); //$NON-NLS-1$
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSelectedRegion() {
      return (String) argumentValues.get("selectedRegion"); //$NON-NLS-1$
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSelectedZone() {
      return (String) argumentValues.get("selectedZone"); //$NON-NLS-1$
    }

    @Nullable
    public Zone getZone() {
      return (Zone) argumentValues.get("zone"); //$NON-NLS-1$
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionOtherTicketsFragmentToPassengerCategoryFragment that = (ActionOtherTicketsFragmentToPassengerCategoryFragment) object;
      // Each argument is checked by key presence first and then by null-safe value. The action id
      // is compared last.
      if (argumentValues.containsKey("journeyId") != that.argumentValues.containsKey("journeyId")) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      if (getJourneyId() != null ? !getJourneyId().equals(that.getJourneyId()) : that.getJourneyId() != null) {
        return false;
      }
      if (argumentValues.containsKey("passengerType") != that.argumentValues.containsKey("passengerType")) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      if (getPassengerType() != null ? !getPassengerType().equals(that.getPassengerType()) : that.getPassengerType() != null) {
        return false;
      }
      if (argumentValues.containsKey("transitionPassengerTypeName") != that.argumentValues.containsKey("transitionPassengerTypeName")) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      if (getTransitionPassengerTypeName() != null ? !getTransitionPassengerTypeName().equals(that.getTransitionPassengerTypeName()) : that.getTransitionPassengerTypeName() != null) {
        return false;
      }
      if (argumentValues.containsKey("selectedRegion") != that.argumentValues.containsKey("selectedRegion")) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      if (getSelectedRegion() != null ? !getSelectedRegion().equals(that.getSelectedRegion()) : that.getSelectedRegion() != null) {
        return false;
      }
      if (argumentValues.containsKey("selectedZone") != that.argumentValues.containsKey("selectedZone")) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      if (getSelectedZone() != null ? !getSelectedZone().equals(that.getSelectedZone()) : that.getSelectedZone() != null) {
        return false;
      }
      if (argumentValues.containsKey("zone") != that.argumentValues.containsKey("zone")) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines values in a fixed order: journeyId, passengerType, transitionPassengerTypeName,
      // selectedRegion, selectedZone, zone, then the action id. A null value contributes 0.
      result = 31 * result + (getJourneyId() != null ? getJourneyId().hashCode() : 0);
      // Example: with journeyId unset, the result so far is 31. This line then gives 961 + the
      // passengerType hash.
      result = 31 * result + (getPassengerType() != null ? getPassengerType().hashCode() : 0);
      result = 31 * result + (getTransitionPassengerTypeName() != null ? getTransitionPassengerTypeName().hashCode() : 0);
      result = 31 * result + (getSelectedRegion() != null ? getSelectedRegion().hashCode() : 0);
      result = 31 * result + (getSelectedZone() != null ? getSelectedZone().hashCode() : 0);
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset or null optional arguments print as "null", so toString cannot tell an unset
      // argument from one set to null.
      return "ActionOtherTicketsFragmentToPassengerCategoryFragment(actionId=" + getActionId() + "){" + "journeyId=" + getJourneyId() + ", " + "passengerType=" + getPassengerType() + ", " + "transitionPassengerTypeName=" + getTransitionPassengerTypeName() + ", " + "selectedRegion=" + getSelectedRegion() + ", " + "selectedZone=" + getSelectedZone() + ", " + "zone=" + getZone() + "}";
    }
  }
}
