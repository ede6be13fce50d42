/*
 * Shows a maintenance screen whose one interaction is a button that forwards each tap to the view
 * model's onButtonClicked. Navigation follows the view model's destination through
 * initCommonUpdates, and the view model class, binding and injector are supplied to the injectable
 * base activity.
 */
package com.obvovik.maintenanceflow

import android.os.Bundle
import android.view.View
import com.obvovik.core.base.InjectableBaseActivity
import kotlin.reflect.KClass
import maintenancebinding.MaintenanceBinding
import maintenanceinjection.ActivityInjector
import app.network.inject.MaintenanceViewModel

class MaintenanceActivity :
    InjectableBaseActivity<MaintenanceViewModel, MaintenanceBinding>() {

    override fun provideViewModelClass(): KClass<MaintenanceViewModel> = MaintenanceViewModel::class

    override fun getViewBinding(): MaintenanceBinding {
        return MaintenanceBinding.inflate(layoutInflater)
    }

    override fun inject() {
        ActivityInjector.inject(this)
    }

    /**
     * No extra setup after injection, and setSubscriptions is empty too, so the screen reacts only
     * through destination.
     */
    override fun onViewModelInjected() {
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.button.setOnClickListener { onButtonClick(it) }
    }

    /**
     * The clicked view is ignored, so any change to the button's effect belongs in the view model.
     */
    private fun onButtonClick(view: View) {
        viewModel.onButtonClicked()
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    override fun screenName() = MaintenanceActivity::class.java.simpleName
}
