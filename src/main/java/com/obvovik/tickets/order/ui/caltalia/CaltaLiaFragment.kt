/*
 * Shows the name, description and places of the caltaLia navigation argument in a dialog with a
 * close button. The base class hooks for view model, subscriptions and updates are left empty. All
 * content is set once in onViewCreated, and the only user action is dismissing the dialog.
 */
package com.obvovik.tickets.order.ui.caltalia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding2.CaltaLiaBinding
import com.obvovik.core.base.BaseBottomDialogFragment
import com.obvovik.core.util.SpannUtil
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import caltalia.CaltaLiaFragmentArgs
import resources.DialogResources
import resources.DrawableRes2

class CaltaLiaFragment : BaseBottomDialogFragment<CaltaLiaBinding>() {

    private val navArgs: CaltaLiaFragmentArgs by navArgs()
    private val args get() = navArgs

    lateinit var spannUtil: SpannUtil

    override fun getBackgroundDrawableId() = DrawableRes2.bottomSheetBackground

    override fun initializeViewModel() {}

    override fun onDialogShown(bottomSheet: View) {}

    override fun setSubscriptions(bundle: Bundle?) {}

    override fun initCommonUpdates() {}

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?) =
        CaltaLiaBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // spannUtil is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        spannUtil = SpannUtil()

        binding.fareName.text = args.caltaLia.name

        binding.fareDescription.text = spannUtil.getBoldToNormalString(
            requireContext(),
            DialogResources.fareDescription,
            args.caltaLia.description
        )

        // An empty places list calls hide on the label. Otherwise the label is shown with the
        // places joined by joinToString's default ", ", so ["A", "B"] becomes "A, B".
        if (args.caltaLia.places.isEmpty()) {
            binding.placesCovered.hide()
        } else {
            binding.placesCovered.show()
            binding.placesCovered.text = spannUtil.getBoldToNormalString(
                requireContext(),
                DialogResources.placesCoveredLabel,
                args.caltaLia.places.joinToString()
            )
        }

        binding.closeButton.setOnClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        // If the dialog does not exist, the safe call makes this a no-op.
        dialog?.dismiss()
    }
}
