/*
 * Fills a PurchaseDetailsFragment's dependencies from a component built on the activity's core
 * component and a download module.
 */
package app.inject

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.DownloadModule
import com.obvovik.user.purchasehistoryflow.purchasedetails.ui.PurchaseDetailsFragment

object PurchaseDetailsInjector {
    fun inject(fragment: PurchaseDetailsFragment): Unit {
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached.
        ComponentFactory.getObject()
            .coreComponent(coreComponent(fragment.requireActivity()))
            .downloadModule(DownloadModule(fragment.requireContext()))
            .build()
            .inject(fragment)
    }
}
