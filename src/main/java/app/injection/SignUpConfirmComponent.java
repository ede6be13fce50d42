/*
 * Declares the injector for the sign-up confirmation screen, whose inject comes through
 * BaseActivityComponent, plus a Builder that collects the core component, preferences module and
 * activity.
 */
package app.injection;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.signupflow.confirm.ui.SignUpConfirmActivity;

public interface SignUpConfirmComponent extends BaseActivityComponent {

    /**
     * Each setter returns the builder for chaining; the generated implementation requires all
     * three before build succeeds.
     */
    interface Builder {

        Builder coreComponent(CoreComponent coreComponent);

        Builder sharedPreferencesModule(SharedPreferencesModule module);

        Builder activity(SignUpConfirmActivity activity);

        SignUpConfirmComponent build();
    }
}
