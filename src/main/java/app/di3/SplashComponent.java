/*
 * Declares the splash-screen component and its builder contract; DaggerSplashComponent supplies
 * the implementation, whose build fails unless the activity, CoreComponent, LocationModule and
 * SharedPreferencesModule have all been set, and whose inject accepts only a SplashActivity.
 */
package app.di3;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.splashflow.SplashActivity;

public interface SplashComponent extends BaseActivityComponent {
    public interface SplashComponentBuilder {
        SplashComponentBuilder setCoreComponent(CoreComponent coreComponent);

        SplashComponentBuilder setActivity(SplashActivity activity);

        SplashComponent build();

        SplashComponentBuilder locationModule(LocationModule locationModule);

        SplashComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);
    }
}
