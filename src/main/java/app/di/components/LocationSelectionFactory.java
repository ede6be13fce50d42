/*
 * Provides the location-selection contract by wrapping a SearchRouteContract through
 * FactoryHelper.createLocationSelection.
 */
package app.di.components;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.obvovik.core.journey.domain.contract.LocationSelectionContract;
import com.obvovik.core.journey.domain.contract.SearchRouteContract;
import dagger.internal.Factory;

public abstract class LocationSelectionFactory implements Factory<LocationSelectionContract> {

    public static LocationSelectionContract provideLocationSelection(
            SearchRouteContract searchContract) {
        // A null from FactoryHelper throws NullPointerException here.
        return checkNotNullFromProvides(FactoryHelper
                .createLocationSelection(searchContract));
    }
}
