package app.favourites.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import viewmodel.GeneralManageViewModel;
import viewmodel.GeneralManageViewModelFactory;

/**
 * Never instantiated. provideView returns the module's view model, built from an already created
 * view-model factory.
 */
abstract public class FavouritesGeneralManageViewFactory implements Factory<GeneralManageViewModel> {

    public static GeneralManageViewModel provideView(GeneralManageModule instance,
                                                       GeneralManageViewModelFactory viewmodel) {
        return Preconditions.f(instance.provideGeneralManageViewModel(viewmodel));
    }
}
