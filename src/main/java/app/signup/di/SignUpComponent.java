/*
 * The component contract for the sign-up activity. Its Builder takes the activity, the core
 * component and the shared-preferences module; inject is inherited from BaseActivityComponent.
 */
package app.signup.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.signupflow.signup.ui.SignUpActivity;

public interface SignUpComponent extends BaseActivityComponent {

  interface Builder {

    Builder signUpActivity(SignUpActivity signUpActivity);

    Builder coreComponent(CoreComponent coreComponent);

    Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

    SignUpComponent build();
  }
}
