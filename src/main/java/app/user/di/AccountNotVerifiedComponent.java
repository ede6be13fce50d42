package app.user.di;

import com.obvovik.core.di.component.BaseActivityComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.loginflow.verify.ui.AccountNotVerifiedActivity;

/**
 * The interface Account not verified component.
 */
public interface AccountNotVerifiedComponent extends BaseActivityComponent {

    /**
     * Call all three setters before build(). The builder from
     * DaggerAccountNotVerifiedComponent.builder() throws on a null argument in each setter. Its
     * build() throws if any of the three was never set.
     */
    interface Builder {
        /**
         * Builder.
         *
         * @param coreComponent the core component
         * @return the builder
         */
        Builder coreComponent(CoreComponent coreComponent);

        /**
         * Builder.
         *
         * @param activity the activity
         * @return the builder
         */
        Builder activity(AccountNotVerifiedActivity activity);

        /**
         * Builder.
         *
         * @param sharedPreferencesModule the shared preferences module
         * @return the builder
         */
        Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        /**
         * Build account not verified component.
         *
         * @return the account not verified component
         */
        AccountNotVerifiedComponent build();
    }
}
