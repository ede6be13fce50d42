/*
 * Declares the injection component for the edit-my-details fragment and its builder, which takes a
 * SharedPreferencesModule and a CoreComponent before build() returns the component.
 */
package editdetails.di;

import com.obvovik.core.di.component.BaseFragmentComponent;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SharedPreferencesModule;

public interface EditMyDetailsComponent extends BaseFragmentComponent {
  interface EditMyDetailsComponentBuilder {
    EditMyDetailsComponentBuilder sharedPreferencesModule(
        SharedPreferencesModule sharedPreferencesModule);

    EditMyDetailsComponentBuilder coreComponent(CoreComponent coreComponent);

    EditMyDetailsComponent build();
  }
}
