/*
 * Builds the two navigation requests that leave the passenger category screen: one that carries a
 * required CaltaLiaViewData to the caltaLia navigation destination, and one that carries no
 * arguments. The static factories create the request objects, and each CaltaLiaAction holds its
 * argument in a map until the navigation component asks for a Bundle through getArguments and for
 * the target through getActionId. Equality and hashing cover both the argument and the action id,
 * so two requests for the same target with equal data compare equal.
 */
package com.obvovik.tickets.order.ui.passengercategory;

import navigation.GeneralManageComponent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvovik.tickets.order.ui.model.CaltaLiaViewData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The class is abstract and has only static factories, so it is used by name and is never
 * instantiated.
 */
public abstract class PassengerCategoryFragmentDirections {
  /**
   * A null caltaLia fails right away with IllegalArgumentException, thrown from the CaltaLiaAction
   * constructor.
   */
  @NonNull
  public static CaltaLiaAction toCaltaLia(@NonNull CaltaLiaViewData caltaLia) {
    return new CaltaLiaAction(caltaLia);
  }

  /**
   * The returned directions have no arguments, so the Bundle they give to the navigation component
   * is empty.
   */
  @NonNull
  public static NavDirections actionOnly() {
    return new ActionOnlyNavDirections(GeneralManageComponent.action_only);
  }

  public static class CaltaLiaAction implements NavDirections {
    /**
     * The map keys match the Bundle keys that getArguments writes, so both the getter and the
     * Bundle look the value up under "caltaLia".
     */
    private final HashMap arguments = new HashMap();

    /**
     * A null caltaLia is rejected here so that getCaltaLia can keep its non-null promise.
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
        // The check is on the declared class and not on the instance, so every call takes the same
        // branch: Parcelable is tried first, then Serializable, and a type that is neither throws.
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
      // The id names the navigation action that leads from this screen to the caltaLia navigation
      // destination.
      return GeneralManageComponent.action_passengerCategoryFragment_to_caltaLiaNavigation;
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
      // Key presence is compared before the values, so a map that lacks the key never equals one
      // that holds it.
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
      // Example: a caltaLia hash of 10 and an action id of 5 give 31 * (31 + 10) + 5 = 1276.
      int result = 1;
      result = 31 * result + (getCaltaLia() != null ? getCaltaLia().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPassengerCategoryFragmentToCaltaLiaNavigation(actionId=" + getActionId() + "){"
          + "caltaLia=" + getCaltaLia()
          + "}";
    }
  }
}
