/*
 * A bottom-sheet dialog for choosing a travel date and time and a departure or arrival mode,
 * working on a view model passed in through the constructor. onViewCreated builds the tabs, wires
 * tab, picker and button listeners and subscribes to the view model's live data, then calls
 * applySelection, so the observers already exist when the view model applies its state. Buttons
 * move the picker and tell the view model which kind of choice was made. Confirm copies the picker
 * date into a Calendar and saves it, while the observers push times, the tab index and the min and
 * max bounds back into the picker and tabs.
 */
package com.obvovik.journey.journeytimeselectionflow.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvovik.core.util.event.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import app.binding3.DialogCustomTimeSelectionBinding
import app.ids.LayoutIds
import app.ids.ViewIds
import timeselection.TimeSelectionViewData
import app.traveltime.TravelTimeSelectionViewModel
import java.util.Calendar
import java.util.Date

class CustomTimeSelectionDialog(private val viewModel: TravelTimeSelectionViewModel) :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any listener or observer that runs before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCustomTimeSelectionBinding

    /**
     * Runs last in onViewCreated, after observeViewModel, so values the view model publishes in
     * response reach the picker and tabs.
     */
    private fun initViewModel() {
        viewModel.applySelection()
    }

    private fun setupClickListeners() {
        binding.dismissButton.setOnClickListener { dismissDialog() }
        binding.confirmButton.setOnClickListener { onConfirmClicked() }
        binding.nowButton.setOnClickListener { onNowClicked() }
        binding.addThirtyButton.setOnClickListener { onAddThirtyMinutesClicked() }
        binding.addSixtyButton.setOnClickListener { onAddSixtyMinutesClicked() }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Setting time overwrites every field of the fresh Calendar with the picker's date. Saving
     * does not dismiss the dialog here.
     */
    private fun onConfirmClicked() {
        val calendar = Calendar.getInstance()
        calendar.time = binding.datePicker.date
        viewModel.setSelectedCalendar(calendar)
        viewModel.saveSelection()
    }

    private fun onNowClicked() {
        val calendar = Calendar.getInstance()
        binding.datePicker.selectDate(calendar)
        viewModel.selectNow()
    }

    /**
     * Calendar.add carries into the hour and day, so 23:50 becomes 00:20 on the next day; at 14:45
     * the picker shows 15:15.
     */
    private fun onAddThirtyMinutesClicked() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, 30)
        viewModel.selectOther()
        binding.datePicker.selectDate(calendar)
    }

    /**
     * Same as the thirty-minute case with a larger step, so 14:45 becomes 15:45.
     */
    private fun onAddSixtyMinutesClicked() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, 60)
        viewModel.selectOther()
        binding.datePicker.selectDate(calendar)
    }

    /**
     * The time and the tab index arrive wrapped in EventObserver, while the selected calendar and
     * the two bounds are observed as plain values; now-millis becomes the picker's earliest date
     * and days-ahead-millis its latest.
     */
    private fun observeViewModel() {
        viewModel.getTimeLiveData().observe(this, EventObserver<Calendar> { date ->
            binding.datePicker.selectDate(date)
        })
        viewModel.getSelectedCalendarLiveData().observe(this, ::setPickerDate)

        viewModel.getSelectedTimeEventLiveData().observe(this, EventObserver<Int> { index ->
            binding.tabLayout.getTabAt(index)?.select()
        })

        viewModel.getNowMillisLiveData().observe(this, ::applyMinDate)
        viewModel.getDaysAheadMillisLiveData().observe(this, ::applyMaxDate)
    }

    private fun setPickerDate(millis: Calendar) {
        binding.datePicker.selectDate(millis)
    }

    /**
     * The epoch-millisecond values from the view model are wrapped in Date because the picker's
     * bounds take Date objects.
     */
    private fun applyMinDate(millis: Long) {
        binding.datePicker.minDate = Date(millis)
    }

    private fun applyMaxDate(millis: Long) {
        binding.datePicker.maxDate = Date(millis)
    }

    /**
     * Every date change reported by the picker marks the choice as "other" and unchecks the radio
     * group. Both listener arguments are ignored.
     */
    private fun setupDatePickerListener() {
        binding.datePicker.addOnDateChangedListener { _, _ ->
            viewModel.selectOther()
            binding.radioGroup.clearCheck()
        }
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions follow the order in which setupTabs adds them: 0 is departure, 1 is
                // arrival, and any other position does nothing. Both cases also mark the choice as
                // "other".
                when (tab.position) {
                    0 -> {
                        viewModel.selectTimeOption(TimeSelectionViewData.TimeTravelTimeOption.DEPARTURE)
                        viewModel.selectOther()
                    }

                    1 -> {
                        viewModel.selectTimeOption(TimeSelectionViewData.TimeTravelTimeOption.ARRIVAL)
                        viewModel.selectOther()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupTabs() {
        // The order of this string array sets the tab positions the tab listener relies on, so its
        // first label should be the departure one.
        val tabs = resources.getStringArray(LayoutIds.layoutId)
        tabs.forEach { segment ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(segment))
        }
    }

    // Clears the default background of the bottom sheet container
    private fun onDialogShow(di: DialogInterface) {
        // The cast throws if the dialog is not a BottomSheetDialog. If the sheet container is not
        // found, the background is left unchanged.
        val d = di as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(ViewIds.bottomSheet) ?: return
        bottomSheet.background = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root itself.
        binding = DialogCustomTimeSelectionBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabs()
        setupTabListener()
        setupDatePickerListener()
        setupClickListeners()
        observeViewModel()
        initViewModel()

        // Turns off AM/PM mode, so the picker shows times on a 24-hour clock.
        binding.datePicker.setIsAmPm(false)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Clearing the background waits for the show event, when the sheet container can be looked
        // up in the dialog.
        dialog.setOnShowListener { onDialogShow(it) }
    }
}
