/*
 * A fragment that only displays a date string passed in its arguments bundle under SECTION_DATE.
 */
package com.obvovik.journey.journeytimeselectionflow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding3.FragmentDateHolderBinding

class DateHolderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDateHolderBinding.inflate(LayoutInflater.from(context), container, false)
        // If there are no arguments or the key is absent, the text is set to null and the view
        // shows nothing.
        binding.dateText.text = arguments?.getString(SECTION_DATE)
        return binding.root
    }

    companion object {
        /**
         * Callers must put the date string under this key in the fragment's arguments before it is
         * created.
         */
        const val SECTION_DATE = "section_date"
    }
}
