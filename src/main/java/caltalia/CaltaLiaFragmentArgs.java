package caltalia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.obvovik.tickets.order.ui.model.CaltaLiaViewData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the navigation arguments for the fare info screen. The only entry is "caltaLia", which
 * fromBundle requires to be present and non-null.
 */
public class CaltaLiaFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CaltaLiaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CaltaLiaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CaltaLiaFragmentArgs __result = new CaltaLiaFragmentArgs();
    // The bundle's class loader is set before reading so that the CaltaLiaViewData value can be
    // unmarshalled with this class's loader.
    bundle.setClassLoader(CaltaLiaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("caltaLia")) {
      // A Bundle can only carry Parcelable or Serializable values, so this check throws before any
      // read is attempted.
      if (!Parcelable.class.isAssignableFrom(CaltaLiaViewData.class) && !Serializable.class.isAssignableFrom(CaltaLiaViewData.class)) {
        throw new UnsupportedOperationException(CaltaLiaViewData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CaltaLiaViewData caltaLia = (CaltaLiaViewData) bundle.get("caltaLia");
      // A present key holding null is rejected the same way a missing key is. An instance built by
      // fromBundle therefore never returns null from getCaltaLia.
      if (caltaLia == null) {
        throw new IllegalArgumentException("Argument \"caltaLia\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("caltaLia", caltaLia);
    } else {
      throw new IllegalArgumentException("Required argument \"caltaLia\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public CaltaLiaViewData getCaltaLia() {
    return (CaltaLiaViewData) arguments.get("caltaLia");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CaltaLiaFragmentArgs that = (CaltaLiaFragmentArgs) object;
    // Equality compares key presence first and then the value, matching hashCode, which uses only
    // caltaLia.
    if (arguments.containsKey("caltaLia") != that.arguments.containsKey("caltaLia")) {
      return false;
    }
    if (getCaltaLia() != null ? !getCaltaLia().equals(that.getCaltaLia()) : that.getCaltaLia() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCaltaLia() != null ? getCaltaLia().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CaltaLiaFragmentArgs{"
        + "caltaLia=" + getCaltaLia()
        + "}";
  }
}
