/*
 * Declares the injection component for PassengerCategoryFragment and its builder;
 * DaggerPassengerCategoryComponent.builder() supplies the implementation, whose build() requires
 * the fragment and a CoreComponent and defaults the AppConfigModule2.
 */
package app.appconfig;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.tickets.order.ui.passengercategory.PassengerCategoryFragment;

public interface PassengerCategoryComponent extends BaseFragmentComponent<PassengerCategoryFragment> {

  interface Builder {

    Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

    Builder coreComponent(CoreComponent coreComponent);

    Builder appConfigModule(AppConfigModule2 appConfigModule);

    Builder fragment2(PassengerCategoryFragment fragment);

    PassengerCategoryComponent build();
  }
}
