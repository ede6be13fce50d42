package com.obvovik.tickets.order.ui.othertickets.zonepicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvovik.R

/**
 * A bottom sheet whose content (the subclass's view) sits above an OK button (R.id.confirm), in a
 * frame with the id R.id.backgroundContainer.
 */
abstract class OkBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            override fun setContentView(view: View) {
                val sheet = LayoutInflater.from(context).inflate(R.layout.ok_bottom_sheet, null)
                sheet.findViewById<ViewGroup>(R.id.sheetContent)!!.addView(view)
                super.setContentView(sheet)
            }
        }
}
