/*
 * Component contract for the onboarding screen. Its Builder must receive a CoreComponent, a
 * SharedPreferencesModule and the OnBoardingActivity before build(). DaggerOnBoardingComponent's
 * builder implements it and rejects any of the three left unset.
 */
package app.onboarding.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity;

public interface OnBoardingComponent extends BaseActivityComponent {

    interface Builder {
        Builder coreComponent(CoreComponent coreComponent);

        Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        Builder onBoardingActivity(OnBoardingActivity onBoardingActivity);

        OnBoardingComponent build();
    }
}
