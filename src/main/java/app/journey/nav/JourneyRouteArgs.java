/*
 * Carries three required navigation arguments in a name-keyed map: a journey id string and origin
 * and destination coordinates. fromBundle rebuilds them from a Bundle, toBundle writes them back,
 * and Builder creates them in code. Both creation paths reject a missing or null value, so every
 * instance they produce holds all three keys. equals and hashCode compare the same three values
 * through the getters.
 */
package app.journey.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

public class JourneyRouteArgs implements NavArgs {
    /**
     * Keys are the argument names. The getters return null for an absent key and cast the stored
     * value, so a value of the wrong type fails at the getter.
     */
    private final HashMap arguments = new HashMap();

    private JourneyRouteArgs() {
    }

    /**
     * putAll copies the builder's entries, so each built instance owns its own map.
     */
    private JourneyRouteArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static JourneyRouteArgs fromBundle(@NonNull Bundle bundle) {
        JourneyRouteArgs journeyRouteArgs = new JourneyRouteArgs();
        // Setting the class loader lets the Bundle unparcel the LatLng values stored under origin
        // and destination.
        bundle.setClassLoader(JourneyRouteArgs.class.getClassLoader());
        // Arguments are checked in the order journeyId, origin, destination. The first one that is
        // missing or null throws IllegalArgumentException, and the keys after it are not read.
        if (bundle.containsKey("journeyId")) {
            String str2 = bundle.getString("journeyId");
            if (str2 != null) {
                journeyRouteArgs.arguments.put("journeyId", str2);
            } else {
                throw new IllegalArgumentException("Argument \"journeyId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"journeyId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("origin")) {
            // This guard tests the LatLng class, not the value, so it gives the same answer on
            // every call.
            if (!Parcelable.class.isAssignableFrom(LatLng.class) && !Serializable.class.isAssignableFrom(LatLng.class)) {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns Object, so a value of another type under this key fails the cast
            // with ClassCastException.
            LatLng latLng = (LatLng) bundle.get("origin");
            if (latLng != null) {
                journeyRouteArgs.arguments.put("origin", latLng);
            } else {
                throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("destination")) {
            if (!Parcelable.class.isAssignableFrom(LatLng.class) && !Serializable.class.isAssignableFrom(LatLng.class)) {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            LatLng latLng2 = (LatLng) bundle.get("destination");
            if (latLng2 != null) {
                journeyRouteArgs.arguments.put("destination", latLng2);
            } else {
                throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue");
        }
        return journeyRouteArgs;
    }

    public LatLng getDestination() {
        return (LatLng) this.arguments.get("destination");
    }

    public String getJourneyId() {
        return (String) this.arguments.get("journeyId");
    }

    public LatLng getOrigin() {
        return (LatLng) this.arguments.get("origin");
    }

    /**
     * Only keys present in the map are written, so an instance from either creation path produces
     * all three entries. Origin and destination go through putParcelable when LatLng is
     * Parcelable, and through putSerializable otherwise.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("journeyId")) {
            bundle.putString("journeyId", (String) this.arguments.get("journeyId"));
        }
        if (this.arguments.containsKey("origin")) {
            LatLng latLng = (LatLng) this.arguments.get("origin");
            // A null value also takes the Parcelable branch, so putParcelable stores null instead
            // of the value falling through to the Serializable check.
            if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
                bundle.putParcelable("origin", (Parcelable) Parcelable.class.cast(latLng));
            } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
                bundle.putSerializable("origin", (Serializable) Serializable.class.cast(latLng));
            } else {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("destination")) {
            LatLng latLng2 = (LatLng) this.arguments.get("destination");
            if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng2 == null) {
                bundle.putParcelable("destination", (Parcelable) Parcelable.class.cast(latLng2));
            } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
                bundle.putSerializable("destination", (Serializable) Serializable.class.cast(latLng2));
            } else {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * For each key, presence is compared before the value. A map that lacks a key is therefore
     * never equal to one that holds it, even when the getter returns null on both sides.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        JourneyRouteArgs journeyRouteArgs = (JourneyRouteArgs) object;
        if (this.arguments.containsKey("journeyId") != journeyRouteArgs.arguments.containsKey("journeyId")) {
            return false;
        }
        if (getJourneyId() != null ? !getJourneyId().equals(journeyRouteArgs.getJourneyId()) : journeyRouteArgs.getJourneyId() != null) {
            return false;
        }
        if (this.arguments.containsKey("origin") != journeyRouteArgs.arguments.containsKey("origin")) {
            return false;
        }
        if (getOrigin() != null ? !getOrigin().equals(journeyRouteArgs.getOrigin()) : journeyRouteArgs.getOrigin() != null) {
            return false;
        }
        if (this.arguments.containsKey("destination") != journeyRouteArgs.arguments.containsKey("destination")) {
            return false;
        }
        if (getDestination() != null ? !getDestination().equals(journeyRouteArgs.getDestination()) : journeyRouteArgs.getDestination() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each null value contributes 0, so with all three null the result is ((0 + 31) * 31 + 0)
        // * 31 + 0 = 29791. Equal instances hash equally because both methods read the same
        // getters.
        return ((((getJourneyId() != null ? getJourneyId().hashCode() : 0) + 31) * 31) + (getOrigin() != null ? getOrigin().hashCode() : 0)) * 31 + (getDestination() != null ? getDestination().hashCode() : 0);
    }

    public String toString() {
        return "TicketSelectorFirstFragmentArgs{journeyId=" + getJourneyId() + ", origin=" + getOrigin() + ", destination=" + getDestination() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * All three values are required and are checked in the order journeyId, origin,
         * destination. The first null throws IllegalArgumentException naming that argument, so no
         * Builder is created.
         */
        public Builder(String str, LatLng latLng, LatLng latLng2) {
            if (str != null) {
                this.arguments.put("journeyId", str);
                if (latLng != null) {
                    this.arguments.put("origin", latLng);
                    if (latLng2 != null) {
                        this.arguments.put("destination", latLng2);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
                } else {
                    throw new IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"journeyId\" is marked as non-null but was passed a null value.");
            }
        }

        /**
         * Each call returns a new instance holding its own copy of the three entries.
         */
        public JourneyRouteArgs build() {
            return new JourneyRouteArgs(this.arguments);
        }
    }
}
