/*
 * Declares the injection component for JalviTorLocationActivity and its builder contract. A caller
 * supplies a SharedPreferencesModule, a LocationModule, a CoreComponent and the activity, in any
 * order, then calls build, which rejects a build with any of the four unset.
 */
package app.di.components;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.location.di.LocationModule;
import com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity;

public interface JalviTorLocationComponent extends BaseActivityComponent {

    interface JalviTorLocationComponentBuilderContract {
        /**
         * Unlike the scheduler, favourites, data and authentication modules, these two modules
         * come from the caller.
         */
        JalviTorLocationComponentBuilderContract sharedPreferencesModule(
                SharedPreferencesModule sharedPreferencesModule);

        JalviTorLocationComponentBuilderContract setCoreComponent(CoreComponent component);

        JalviTorLocationComponentBuilderContract setActivity(JalviTorLocationActivity activity);

        JalviTorLocationComponentBuilderContract locationModule(LocationModule locationModule);

        JalviTorLocationComponent build();
    }
}
