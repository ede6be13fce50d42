/*
 * Declares the builder contract: supply a CoreComponent and a SharedPreferencesModule, then build.
 */
package app.reviewdetails.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;

public interface ReviewDetailsComponent extends BaseFragmentComponent {
    interface Builder {
        Builder setComponent(CoreComponent component);

        Builder  setSharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        /**
         * Fails unless both setters were called first.
         */
        ReviewDetailsComponent build();
    }
}
