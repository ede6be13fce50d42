/*
 * Exposes a static provision that asks a GeneralManageModule to turn a FavouritesViewModelFactory
 * into a FavouritesViewModel, throwing NullPointerException if the module returns null.
 */
package app.favourites.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import favourites.viewmodel.FavouritesViewModel;
import favourites.viewmodel.FavouritesViewModelFactory;

abstract public class FavouritesGeneralManageViewFactory implements Factory<FavouritesViewModel> {

    public static FavouritesViewModel provideView(GeneralManageModule instance,
                                                       FavouritesViewModelFactory viewmodel) {
        return Preconditions.checkNotNullFromProvides(instance.provideGeneralManageViewModel(viewmodel));
    }
}
