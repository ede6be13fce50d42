/*
 * Bottom sheet that lists the zones passed in its arguments, with one zone preselected, and
 * reports the zone the user confirms. The arguments are read lazily when the view is created, and
 * the adapter is filled with the zones and the preselected zone. The confirm button is wired only
 * once the dialog is shown, because that is when its view is looked up. On confirm, the adapter's
 * current choice goes to onZoneSelected and the sheet is dismissed.
 */
package com.obvovik.tickets.order.ui.othertickets.zonepicker

import resources.DialogIds
import app.binding2.ResourceIds
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovik.core.regions.domain.model.Zone
import zone.picker.ZonePickerAdapter

class ZonePickerDialog : OkBottomSheetDialogFragment() {
    private val zones: ArrayList<Zone>? by lazy {
        requireArguments().getParcelableArrayList(ARG_ZONES)
    }
    private val selectedZone: Zone? by lazy {
        requireArguments().getParcelable(ARG_SELECTED_ZONE)
    }
    private val zoneAdapter: ZonePickerAdapter by lazy { ZonePickerAdapter() }
    lateinit var binding: ResourceIds
    /**
     * Set by the caller; if it is null or nothing is selected, confirming only dismisses the
     * sheet.
     */
    var onZoneSelected: ((Zone) -> Unit)? = null

    companion object {
        private const val ARG_ZONES = "extra-zones"
        private const val ARG_SELECTED_ZONE = "extra-selected-zone"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResourceIds.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvZones.run {
            layoutManager = LinearLayoutManager(context)
            adapter = zoneAdapter
        }
        zoneAdapter.submitZones(zones, selectedZone)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setOnShowListener(::onDialogShown)
    }

    private fun onDialogShown(dialog: DialogInterface) {
        dialog as Dialog
        dialog.findViewById<View>(DialogIds.backgroundContainer)!!.background = null
        bindDialogButtons(dialog)
    }

    private fun bindDialogButtons(dialog: Dialog) {
        dialog.findViewById<View>(DialogIds.confirm)!!.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View) {
        zoneAdapter.getSelectedZone()?.let { onZoneSelected?.invoke(it) }
        dismiss()
    }
}
