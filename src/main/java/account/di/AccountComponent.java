/*
 * Declares the account fragment's injection component and its builder. The builder takes the
 * fragment, the parent view-model provider, the core component and the shared-preferences module,
 * and then build() returns the component.
 */
package account.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.user.accountflow.AccountFragment;

public interface AccountComponent extends BaseFragmentComponent {

    interface AccountComponentBuilder {

        AccountComponent build();

        AccountComponentBuilder accountFragment(AccountFragment accountFragment);

        AccountComponentBuilder parentComponent(AccountViewModelProvider component);

        AccountComponentBuilder coreComponent(CoreComponent coreComponent);

        AccountComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);
    }
}
