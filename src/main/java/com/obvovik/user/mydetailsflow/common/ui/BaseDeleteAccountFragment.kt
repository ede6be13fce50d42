/*
 * Provides a base for account-detail fragments whose view model is an
 * AccountDeactivationViewModel. It gives subclasses a NavController that is looked up lazily, and
 * it restarts the account flow whenever the view model emits a restart event.
 */
package com.obvovik.user.mydetailsflow.common.ui

import account.AccountDeactivationViewModel
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.util.event.EventObserver
import resources.ViewIds

abstract class BaseDeleteAccountFragment<T : AccountDeactivationViewModel, B : ViewBinding> :
    InjectableBaseFragment<T, B>() {

    /**
     * The controller is looked up on first use rather than when the fragment is constructed.
     */
    protected val navController: NavController by lazy { findNavController() }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.restartFlowEvent.observe(this, EventObserver {
            // Clears the back stack up to the account destination and opens it again
            navController.popBackStack(ViewIds.accountDestination, true)
            navController.navigate(ViewIds.accountDestination)
        })
    }
}
