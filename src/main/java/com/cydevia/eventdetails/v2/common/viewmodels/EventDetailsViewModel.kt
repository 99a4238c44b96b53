/*
 * Holds per-screen tracking state for an event details view and enriches analytics data before
 * publishing it. Assigning omnitureData stamps it with the event id and name, plus alert, widget
 * and red-zone details, then posts non-null values to omnitureLiveData. The setHasTracked calls
 * mark alert and widget details as consumed, so later assignments skip them, and post true to
 * trackedStateOnce.
 */
package com.cydevia.eventdetails.v2.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.utils.widgettracking.WidgetTrackingUtils

open class EventDetailsViewModel : ViewModel() {

    var alertDetailsTracked = false
    var widgetLaunchTracked = false
    var adUnitId: String? = null
    var lastSelectedTabName: String? = null
    var widgetLaunchId: Int? = null
    var inConfigurationChange: Boolean? = null
    var isRedzoneContained = false
    var eventId: String? = null
    var eventName: String? = null
    var leagueId = Constants.SPORT_UNKNOWN
    val trackedStateOnce: MutableLiveData<Boolean?> = MutableLiveData(false)
    var hasTrackedAirshipContentEnter: Boolean = false

    var alertTrackingDetails: AlertTrackingDetails? = null
    private val mutableOmnitureLiveData = MutableLiveData<OmnitureData?>()

    val omnitureLiveData: LiveData<OmnitureData?>
        get() = mutableOmnitureLiveData

    /**
     * The setter changes the incoming object in place before storing it; for example, a
     * widgetLaunchId of null or 0 adds no widget type.
     */
    var omnitureData: OmnitureData? = null
        set(value) {
            value?.apply {
                setGameCode(eventId)
                setGameTitle(eventName)
                if (alertTrackingDetails != null && !alertDetailsTracked) {
                    setAlertTrackingDetails(alertTrackingDetails)
                }
                if ((widgetLaunchId != null && widgetLaunchId != 0) && !widgetLaunchTracked) {
                    setWidgetType(WidgetTrackingUtils.getWidgetType(widgetLaunchId!!))
                }
                if (isRedzoneContained) {
                    setRedZone()
                }
            }
            field = value
            // Assigning null clears the field but is not published, so observers keep the last
            // non-null value.
            if (value != null) {
                mutableOmnitureLiveData.postValue(value)
            }
        }

    fun setHasTrackedOnce() {
        // With diagnostics enabled, marking tracked before omnitureData is assigned throws;
        // otherwise it proceeds.
        if (omnitureData == null && Diagnostics.getInstance()!!.isEnabled) {
            throw RuntimeException("Setting tracked status without a valid omniture data!")
        }
        setHasTracked()
    }

    /**
     * Skips the omnitureData check done in setHasTrackedOnce.
     */
    fun setHasTrackedOnceLiveBlog() {
        setHasTracked()
    }

    private fun setHasTracked() {
        alertDetailsTracked = true
        widgetLaunchTracked = true
        trackedStateOnce.postValue(true)
    }
}
