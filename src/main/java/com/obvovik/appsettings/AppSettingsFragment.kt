/*
 * Shows a settings screen of switches that mirror process-wide flags held on BaseApplication.
 * onCreatePreferences inflates the XML and then, for each switch key, copies the current flag into
 * the switch and attaches a change listener. Each listener forwards to a private handler that
 * casts the new value to Boolean, writes it back to the same flag and returns true so the switch
 * accepts the change. The flags are the shared state: the screen reads them whenever it is built
 * and writes them on every toggle, so other code reading BaseApplication sees the new value
 * straight away.
 */
package com.obvovik.appsettings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.obvovik.core.base.BaseApplication
import com.obvovik.appsettings.R

class AppSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Every handler below follows this shape: newValue is cast with a plain as Boolean, so a null
     * or non-Boolean value throws instead of being ignored. Returning true tells the preference to
     * commit the new checked state; returning false would leave the switch as it was.
     */
    private fun onMockAutoCompleteChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // Turning the switch off passes false here, so USE_MOCK_AUTO_COMPLETE becomes false before
        // the switch redraws unchecked.
        BaseApplication.USE_MOCK_AUTO_COMPLETE = newValue as Boolean
        return true
    }

    private fun onMockSearchResultsChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_SEARCH_RESULTS = newValue as Boolean
        return true
    }

    /**
     * The handlers are not in the same order as the switches are wired in onCreatePreferences; the
     * pairing is fixed only by which handler each key's listener calls.
     */
    private fun onShareVisibleForServiceListChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.IS_SHARE_VISIBLE_FOR_SERVICE_LIST = newValue as Boolean
        return true
    }

    private fun onMockFaresChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_FARES = newValue as Boolean
        return true
    }

    private fun onMockFaresDetailsChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_FARES_DETAILS = newValue as Boolean
        return true
    }

    private fun onMockDeparturesChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_DEPARTURES = newValue as Boolean
        return true
    }

    private fun onMockServiceDetailsChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_SERVICE_DETAILS = newValue as Boolean
        return true
    }

    private fun onMockNearbyStopsChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_NEARBY_STOPS = newValue as Boolean
        return true
    }

    private fun onMockJourneyDetailsChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.USE_MOCK_JOURNEY_DETAILS = newValue as Boolean
        return true
    }

    /**
     * Wired to the key journey_search_filter_visibility, whose name shares no word with
     * IS_FILTER_VISIBLE, so a search by flag name will not find the key.
     */
    private fun onFilterVisibleChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.IS_FILTER_VISIBLE = newValue as Boolean
        return true
    }

    private fun onLikeVisibleForServiceListChanged(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        BaseApplication.IS_LIKE_VISIBLE_FOR_SERVICE_LIST = newValue as Boolean
        return true
    }

    /**
     * setPreferencesFromResource must run first: until the XML is inflated, findPreference returns
     * null and every ?. step below is skipped without error.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.app_settings, rootKey)
        // Syncing from the flag overrides whatever default the XML gives the switch, so the screen
        // shows the current in-memory value each time it is built.
        findPreference<SwitchPreferenceCompat>("mock_auto_complete")?.let {
            it.isChecked = BaseApplication.USE_MOCK_AUTO_COMPLETE
        }
        // Each key is looked up a second time here; if the key is missing or the preference is not
        // a SwitchPreferenceCompat, both the sync and the listener are silently skipped.
        findPreference<SwitchPreferenceCompat>("mock_auto_complete")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockAutoCompleteChanged(preference, newValue)
            }

        findPreference<SwitchPreferenceCompat>("mock_search_results")?.let {
            it.isChecked = BaseApplication.USE_MOCK_SEARCH_RESULTS
        }
        findPreference<SwitchPreferenceCompat>("mock_search_results")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockSearchResultsChanged(preference, newValue)
            }

        // The key ends in _results but drives USE_MOCK_FARES; a rename must be made in both the
        // XML and this string or the switch stops binding.
        findPreference<SwitchPreferenceCompat>("mock_fares_results")?.let {
            it.isChecked = BaseApplication.USE_MOCK_FARES
        }
        findPreference<SwitchPreferenceCompat>("mock_fares_results")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockFaresChanged(preference, newValue)
            }

        // Follows the same pattern, with key mock_fares_details_results driving
        // USE_MOCK_FARES_DETAILS.
        findPreference<SwitchPreferenceCompat>("mock_fares_details_results")?.let {
            it.isChecked = BaseApplication.USE_MOCK_FARES_DETAILS
        }
        findPreference<SwitchPreferenceCompat>("mock_fares_details_results")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockFaresDetailsChanged(preference, newValue)
            }

        findPreference<SwitchPreferenceCompat>("mock_departures")?.let {
            it.isChecked = BaseApplication.USE_MOCK_DEPARTURES
        }
        findPreference<SwitchPreferenceCompat>("mock_departures")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockDeparturesChanged(preference, newValue)
            }

        findPreference<SwitchPreferenceCompat>("mock_service_details")?.let {
            it.isChecked = BaseApplication.USE_MOCK_SERVICE_DETAILS
        }
        findPreference<SwitchPreferenceCompat>("mock_service_details")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockServiceDetailsChanged(preference, newValue)
            }

        findPreference<SwitchPreferenceCompat>("mock_nearby_stops")?.let {
            it.isChecked = BaseApplication.USE_MOCK_NEARBY_STOPS
        }
        findPreference<SwitchPreferenceCompat>("mock_nearby_stops")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockNearbyStopsChanged(preference, newValue)
            }

        findPreference<SwitchPreferenceCompat>("mock_journey_details")?.let {
            it.isChecked = BaseApplication.USE_MOCK_JOURNEY_DETAILS
        }
        findPreference<SwitchPreferenceCompat>("mock_journey_details")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onMockJourneyDetailsChanged(preference, newValue)
            }

        // Visibility switches use the same sync-then-listen pattern as the mock switches; only the
        // target flag differs.
        findPreference<SwitchPreferenceCompat>("journey_search_filter_visibility")
            ?.let {
                it.isChecked = BaseApplication.IS_FILTER_VISIBLE
            }
        findPreference<SwitchPreferenceCompat>("journey_search_filter_visibility")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onFilterVisibleChanged(preference, newValue)
            }

        findPreference<SwitchPreferenceCompat>("service_list_like_visibility")?.let {
            it.isChecked = BaseApplication.IS_LIKE_VISIBLE_FOR_SERVICE_LIST
        }
        findPreference<SwitchPreferenceCompat>("service_list_like_visibility")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onLikeVisibleForServiceListChanged(preference, newValue)
            }

        // The share switch is wired last, but each key's sync and listener are independent, so
        // moving this block does not change any other switch.
        findPreference<SwitchPreferenceCompat>("service_list_share_visibility")?.let {
            it.isChecked = BaseApplication.IS_SHARE_VISIBLE_FOR_SERVICE_LIST
        }
        findPreference<SwitchPreferenceCompat>("service_list_share_visibility")
            ?.setOnPreferenceChangeListener { preference, newValue ->
                onShareVisibleForServiceListChanged(preference, newValue)
            }
    }
}
