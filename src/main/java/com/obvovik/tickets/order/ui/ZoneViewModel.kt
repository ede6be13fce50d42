/*
 * Holds the zone state for the ticket-ordering screen: a zone list, the current zone code, the
 * toolbar title, and one-shot action and finish events, each exposed read-only as LiveData. Every
 * write uses postValue, so writes can come from any thread and reach observers later on the main
 * thread. selectedZone is derived from the list and the current code, so changing the code reposts
 * the last list to recompute it.
 */
package com.obvovik.tickets.order.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.Transformations
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.Event

class ZoneViewModel : BaseViewModel() {

    private val _zones: MutableLiveData<List<Zone>> = MutableLiveData(listOf())
    /**
     * Keeps the last list given to setZones so reemitZones can post it again; marked Volatile so a
     * write made on one thread is visible on another.
     */
    @Volatile
    private var latestZones: List<Zone> = listOf()
    val zones: LiveData<List<Zone>> get() = _zones

    private val _actionEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val actionEvent: LiveData<Event<Unit>> get() = _actionEvent

    private val _finishEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val finishEvent: LiveData<Event<Unit>> get() = _finishEvent

    private val _title: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> get() = _title

    private val _zoneCode: MutableLiveData<String> = MutableLiveData()
    val zoneCode: LiveData<String> get() = _zoneCode

    val selectedZone: LiveData<Zone?> =
        Transformations.map(zones) { zones ->
            zones.find { it.code == _zoneCode.value }
        }

    fun fireAction() {
        _actionEvent.postValue(Event(Unit))
    }
    fun fireFinish() {
        _finishEvent.postValue(Event(Unit))
    }

    fun setZoneCode(zoneCode: String) {
        // An empty code is ignored, and the previous code and selection stay as they were.
        if (zoneCode.isNotEmpty()) {
            _zoneCode.postValue(zoneCode)
            reemitZones()
        }
    }

    fun setTitle(title: String) {
        _title.postValue(title)
    }

    fun setZones(zones: List<Zone>) {
        latestZones = zones
        _zones.postValue(zones)
    }

    // Posts the current list again so selectedZone is recomputed for the new zone code
    private fun reemitZones() {
        _zones.postValue(latestZones)
    }

    companion object Factory {
        fun forActivity(activity: FragmentActivity): ZoneViewModel {
            return ViewModelProviders.of(activity).get(ZoneViewModel::class.java)
        }
    }
}
