/*
 * Declares a dependency-injection component that extends BaseComponent; its Builder takes a
 * CoreComponent, a SharedPreferencesModule and the BusApplication, and build() then creates the
 * component.
 */
package app.di3;

import com.obvovik.base.BusApplication;
import com.obvovik.core.di.component.BaseComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;

public interface ApplicationComponent extends BaseComponent {

    public interface Builder {
        ApplicationComponent build();

        Builder coreComponent(CoreComponent coreComponent);

        Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        Builder application(BusApplication busApplication);
    }
}
