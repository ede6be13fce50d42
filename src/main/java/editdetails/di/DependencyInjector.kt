package editdetails.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.mydetailsflow.editdetails.ui.EditMyDetailsFragment

/** Injects the edit-details screen from a new edit-my-details component; only while attached. */
object DependencyInjector {

    fun inject(fragment: EditMyDetailsFragment) {
        EditMyDetailsComponentHolder.builder()
            .coreComponent(coreComponent(fragment.requireContext()))
            .sharedPreferencesModule(SharedPreferencesModule(fragment.requireContext()))
            .build()
            .inject(fragment)
    }
}
