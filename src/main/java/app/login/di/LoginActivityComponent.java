/*
 * Declares the login screen's component and its builder. build() needs the login activity, the
 * core component and a shared-preferences module to have been set, and the generated
 * implementation checks each one.
 */
package app.login.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.loginflow.login.ui.LoginActivity;

public interface LoginActivityComponent extends BaseActivityComponent {

    interface Builder {

        public Builder setLoginActivity(LoginActivity loginActivity);

        public Builder setCoreComponent(CoreComponent coreComponent);

        public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        public LoginActivityComponent build();
    }
}
