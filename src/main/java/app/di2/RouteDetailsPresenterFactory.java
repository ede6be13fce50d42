/*
 * Obtains the RouteViewModel for the route details screen from
 * DependencyProviders.provideViewModel, using the given RouteViewModelFactory and activity. If the
 * provider returns null, checkNotNullFromProvides fails fast.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;

import app.routedetails.RouteViewModel;
import app.routedetails.RouteViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RouteDetailsPresenterFactory implements Factory {
  public static RouteViewModel createRouteDetailsPresenter(
      RouteViewModelFactory _RouteViewModelFactory_, AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(DependencyProviders.provideViewModel(_RouteViewModelFactory_, activity));
  }
}
