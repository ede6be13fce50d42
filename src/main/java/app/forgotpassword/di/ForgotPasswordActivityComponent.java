/*
 * Dagger component contract for the forgot-password activity. Its builder takes the activity, a
 * CoreComponent and a SharedPreferencesModule before build() creates the component.
 */
package app.forgotpassword.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordActivity;

public interface ForgotPasswordActivityComponent extends BaseActivityComponent {
  interface ActivityComponentBuilder {
    ForgotPasswordActivityComponent build();

    ActivityComponentBuilder activity(ForgotPasswordActivity activity);

    ActivityComponentBuilder coreComponent(CoreComponent coreComponent);

    ActivityComponentBuilder sharedPreferencesModule(SharedPreferencesModule module);
  }
}
