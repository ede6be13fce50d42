/*
 * Declares a fragment injection component that adds nothing to BaseFragmentComponent except a
 * builder contract for supplying its two external dependencies.
 */
package changepassword.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;

public interface ChangePasswordComponent extends BaseFragmentComponent {


    /**
     * Setters return the builder so calls chain; the implementation requires both to be set before
     * build.
     */
    interface ChangePasswordComponentBuilder {

        ChangePasswordComponentBuilder coreComponent(CoreComponent coreComponent);

        ChangePasswordComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule);

        ChangePasswordComponent build();
    }
}
