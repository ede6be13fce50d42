/*
 * Keeps one mutable TimeSelectionViewData as the working selection, lets the screen edit it
 * through the select and set methods, and writes it to the use case as three chained saves.
 * loadViewData must run first because it creates the default selection that every other method
 * reads. buildChangePipeline works the other way: it reads the three stored values back into the
 * selection, and applySelection then pushes the result into the LiveData streams. Day labels and
 * the millisecond bounds come from dayCount and the current time.
 */
package app.traveltime

import androidx.lifecycle.MutableLiveData

import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event

import ids.IntegerRes
import app.ids.StringResources

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

import app.timeoption.TimeOptionMapper

import timeselection.TimeSelectionViewData

import app.traveltime.usecase.TravelTimeSelectionUseCase

import java.util.Calendar

/**
 * View model for the travel-time selection UI.
 *
 * Keeps the local selection state and stores it through the injected [TravelTimeSelectionUseCase].
 */
@SuppressWarnings("TooManyFunctions")
open class TravelTimeSelectionViewModel(
    private val scheduler: Scheduler,
    private val travelTimeSelectionUseCase: TravelTimeSelectionUseCase,
    private val travelTimeSelectionViewDataMapper: TimeOptionMapper,
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
) : BaseViewModel() {
    private val timeLiveData = MutableLiveData<Event<Calendar>>()
    private val selectedCalendarLiveData = MutableLiveData<Calendar>()
    private val selectedTimeEventLiveData = MutableLiveData<Event<Int>>()
    private val calendar: Calendar = Calendar.getInstance()

    private val nowMillisLiveData = MutableLiveData<Long>()
    private val daysAheadMillisLiveData = MutableLiveData<Long>()
    private val dayLabelsLiveData = MutableLiveData<List<String>>()

    private val saveResultLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Assigned only by selectDefaultDeparture. Reading it before that, for example by calling
     * saveSelection before loadViewData, throws UninitializedPropertyAccessException.
     */
    lateinit var selectedTimeSelectionViewData: TimeSelectionViewData

    /**
     * Read from resources in loadViewData. Until then it is 0, so buildDayLabels yields only the
     * today entry and updateDaysAheadMillis gives the current time.
     */
    private var dayCount: Int = 0

    fun updateNowMillis() {
        val millis = dateTimeUtil.convertOffsetDateTimeToMilliSeconds(dateTimeUtil.nowOffsetDateTime())
        nowMillisLiveData.value = millis
    }

    fun getNowMillisLiveData(): MutableLiveData<Long> = nowMillisLiveData

    fun updateSelectedCalendar() {
        val calendar = selectedTimeSelectionViewData.getSelectedDateAndTime()
        selectedCalendarLiveData.value = calendar
    }

    fun getSelectedCalendarLiveData(): MutableLiveData<Calendar> = selectedCalendarLiveData

    fun emitSelectedTime() {
        val value = selectedTimeSelectionViewData.getTimeTravelTimeOption().value
        selectedTimeEventLiveData.value = Event(value)
    }

    fun getSelectedTimeEventLiveData(): MutableLiveData<Event<Int>> = selectedTimeEventLiveData

    fun getSaveResultLiveData(): MutableLiveData<Event<Boolean>> = saveResultLiveData

    fun getTimeLiveData(): MutableLiveData<Event<Calendar>> {
        return timeLiveData
    }

    fun loadViewData() {
        // The count must be read before anything derives days from it, and the default selection
        // must exist before buildSelectionPipeline reads it.
        dayCount = resourceUtil.getInteger(IntegerRes.DAY_COUNT)
        selectDefaultDeparture()

        // Persists the fresh default selection, so previously stored values are overwritten on
        // each load. subscribeOn runs the saves on the injected scheduler, and success only logs.
        val loadDisposable = buildSelectionPipeline()
            .subscribeOn(scheduler)
            .subscribe({ logViewModelInit() }, { handleError(it) })
        loadDisposable.addTo(subscriptions)

        // These run synchronously and do not wait for the saves to finish.
        updateNowMillis()
        updateDaysAheadMillis()
    }

    /**
     * Hook for subclasses and a no-op here. saveSelection runs it after all three saves complete
     * and before saveSelectionDone.
     */
    protected open fun onSelectionCommitted() = Unit

    /**
     * Holds a label and a date for each offered day and is rebuilt by buildDayLabels.
     * updateSelectedDayIndex matches against these dates, so its indices line up with the
     * published labels.
     */
    private val dayPairs = mutableListOf<Pair<String, OffsetDateTime>>()
    private val selectedDayIndexLiveData = MutableLiveData<Int>()

    fun updateDaysAheadMillis() {
        // Today + N days ahead
        val target = dateTimeUtil.addDaysToNowOffSetDateTime(dayCount.toLong())
        val millis = dateTimeUtil.convertOffsetDateTimeToMilliSeconds(target)
        daysAheadMillisLiveData.value = millis
    }

    fun getDaysAheadMillisLiveData(): MutableLiveData<Long> = daysAheadMillisLiveData

    fun buildDayLabels() {
        dayPairs.clear()
        val todayLabel = resourceUtil.getString(StringResources.TODAY)

        // Add today first
        dayPairs.add(todayLabel to dateTimeUtil.nowOffsetDateTime())

        // The range excludes dayCount, so dayCount 3 gives Today, now+1 and now+2, while a
        // dayCount of 0 or 1 leaves only Today.
        for (i in 1..<dayCount) {
            val dt = dateTimeUtil.addDaysToNowOffSetDateTime(i.toLong())
            val label = dateTimeUtil.formatOffsetDateToStringWithDateMonth(dt)
            dayPairs.add(label to dt)
        }

        dayLabelsLiveData.value = dayPairs.map { it.first }
    }

    fun selectDefaultDeparture() {
        val defaultDateTimeType = TimeSelectionViewData.TimeTravelTimeOption.DEPARTURE
        // The default is the current instant, with type NOW and option DEPARTURE.
        val defaultCalendar = Calendar.getInstance()
        val defaultSelectedTimeType = TimeSelectionViewData.SelectedTimeType2.NOW
        selectedTimeSelectionViewData = TimeSelectionViewData(
            timeOption = defaultDateTimeType,
            selectedDateAndTime = defaultCalendar,
            selectedTimeType = defaultSelectedTimeType
        )
    }

    fun saveSelection() {
        // doOnComplete runs only when every save succeeds. An error skips both the hook and the
        // success event.
        val pipeline = buildSelectionPipeline()
            .doOnComplete { onSelectionCommitted() }

        // Result callbacks are delivered on the injected scheduler, while the saves are subscribed
        // on the calling thread.
        val saveDisposable = pipeline
            .observeOn(scheduler)
            .subscribe(
                { saveSelectionDone() },
                { handleError(it) }
            )
        saveDisposable.addTo(subscriptions)
    }

    fun updateSelectedDayIndex() {
        val selected = selectedTimeSelectionViewData.getSelectedDateAndTime()

        // The first entry the comparison accepts wins, and the return inside the inline lambda
        // exits the whole method. With no match, or with dayPairs empty because buildDayLabels was
        // not called, the index keeps its previous value.
        dayPairs.forEachIndexed { index, pair ->
            if (dateTimeUtil.compareCalendarAndOffsetForSameDayOfYear(selected, pair.second)) {
                selectedDayIndexLiveData.value = index
                return // Stop further checks after finding a match
            }
        }
    }

    // Stores the selected time, travel time option and selected time type one after another.
    fun buildSelectionPipeline(): Completable {
        // This is read when the pipeline is built, not at subscription. The mapper calls in the
        // andThen arguments are also evaluated here, so later edits to the selection do not change
        // a pipeline that is already built.
        val timeMillis = selectedTimeSelectionViewData.getSelectedDateAndTime().timeInMillis

        // andThen subscribes each save only after the previous one completes. A failure stops the
        // chain and leaves the earlier saves in place.
        return travelTimeSelectionUseCase.saveSelectedTimeMillis(timeMillis)
            .andThen(travelTimeSelectionUseCase.saveTravelTimeOption(travelTimeSelectionViewDataMapper.toTravelTimeOption(selectedTimeSelectionViewData.getTimeTravelTimeOption())))
            .andThen(travelTimeSelectionUseCase.saveSelectedTimeType(travelTimeSelectionViewDataMapper.toSelectedTimeType(selectedTimeSelectionViewData.getSelectedTimeType())))
    }

    fun setSelectedCalendar(calendar: Calendar) {
        selectedTimeSelectionViewData.setSelectedDateAndTime(calendar)
    }

    fun selectNow() {
        // Only the type changes; the selected date-time is kept.
        selectedTimeSelectionViewData.setSelectedTimeType(TimeSelectionViewData.SelectedTimeType2.NOW)
    }

    fun selectOther() {
        selectedTimeSelectionViewData.setSelectedTimeType(TimeSelectionViewData.SelectedTimeType2.OTHER)
    }

    fun selectTimeOption(timeOption: TimeSelectionViewData.TimeTravelTimeOption) {
        selectedTimeSelectionViewData.setTimeTravelTimeOption(timeOption)
    }

    // Reads the stored selection back into the view data.
    fun buildChangePipeline(): Completable {
        // Each getter is subscribed only after the previous value has been applied. If a later
        // read fails, the earlier setters have already changed the selection.
        val pipeline = travelTimeSelectionUseCase.getSelectedTimeMillis()
            .map { travelTimeSelectionViewDataMapper.toCalendar(it) }
            .flatMap {
                selectedTimeSelectionViewData.setSelectedDateAndTime(it)
                travelTimeSelectionUseCase.getTravelTimeOption()
            }
            .map { travelTimeSelectionViewDataMapper.toTimeOptionDto(it) }
            .map {
                selectedTimeSelectionViewData.setTimeTravelTimeOption(it)
            }
            .flatMap { travelTimeSelectionUseCase.getSelectedTimeType() }
            .map { travelTimeSelectionViewDataMapper.toSelectedTimeTypeDto(it) }
            .map {
                selectedTimeSelectionViewData.setSelectedTimeType(it)
            }
            .flatMapCompletable { Completable.complete() }

        return pipeline
    }

    fun applySelection() {
        val changesDisposable = buildChangePipeline()
            .observeOn(scheduler)
            .subscribe({ refreshAllViews() }, { handleError(it) })
        changesDisposable.addTo(subscriptions)
    }

    private fun refreshAllViews() {
        // Emits the option event first, then the calendar, then the day index. All three read the
        // selection that buildChangePipeline has just updated.
        emitSelectedTime()
        updateSelectedCalendar()
        updateSelectedDayIndex()
    }

    private fun logViewModelInit() {
        Timber.v("viewModel init complete")
    }

    private fun saveSelectionDone() {
        Timber.v("journey changes saved")
        // This is the only place that posts to saveResultLiveData; failures go to handleError
        // instead.
        saveResultLiveData.value = Event(true)
    }
}
