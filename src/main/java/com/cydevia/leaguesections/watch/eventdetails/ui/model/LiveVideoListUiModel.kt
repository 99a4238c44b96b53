/*
 * Wraps a list of events as one row of the upcoming-events list and tells a diffing caller when
 * that row must be redrawn. The event list and both sign-in states are fixed at construction, and
 * areContentsSame compares all three, with the items checked pairwise by position.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.model

import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.live.adapter.LiveVideoListDataList
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.eventdetails.ui.adapter.IUpcomingEventListData
import com.cydevia.paramountplus.ParamountPlusManager

/**
 * Represents data being used in the upcoming events list.
 */
class LiveVideoListUiModel(events: List<EventData>) : IUpcomingEventListData {
    private val dataList = LiveVideoListDataList.build(events)
    /**
     * These are read once here, so a later sign-in change shows up only when a new model is built
     * and compared.
     */
    private val isUserAdobeAuthenticated = AdobeAccessEnablerImpl.isSignedIn()
    private val isParamountPlusAuthenticated = ParamountPlusManager.isSignedIn()

    fun getDataList(): LiveVideoListDataList {
        return dataList
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LiveVideoListUiModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Throws ClassCastException for any other type, so call this only after areItemsSame
        // returned true.
        other as LiveVideoListUiModel

        if (isUserAdobeAuthenticated != other.isUserAdobeAuthenticated) {
            return false
        }
        if (isParamountPlusAuthenticated != other.isParamountPlusAuthenticated) {
            return false
        }
        if (dataList.items.size != other.dataList.items.size) {
            return false
        }
        // The same events in a different order compare as unequal.
        for ((index, item) in dataList.items.withIndex()) {
            val otherItem = other.dataList.items[index]
            if (!item.areItemsSame(otherItem) || !item.areContentsSame(otherItem)) {
                return false
            }
        }
        return true
    }
}
