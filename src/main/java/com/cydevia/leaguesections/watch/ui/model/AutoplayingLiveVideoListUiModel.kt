/*
 * Pairs the live filter models with the live video rows as one section, for diffing. The companion
 * build delegates row creation to AutoplayingLiveVideoListDataList.build and then attaches the
 * filters. Both sign-in states are captured when an instance is created. So a change in either one
 * marks the contents as different, even when the lists match.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.utils.OmnitureData

/**
 * This represent the full model of what is shown in the live video section.
 */
data class AutoplayingLiveVideoListUiModel(
        val liveVideosFilters: List<WatchLiveFilterUiModel>,
        val liveVideoList: AutoplayingLiveVideoListDataList) : IWatchVideoData {

    /**
     * Any two instances count as the same item, whatever their contents.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is AutoplayingLiveVideoListUiModel
    }

    /**
     * These are evaluated once per instance, so later sign-in changes show only in a newly built
     * model.
     */
    private val isUserAdobeAuthenticated = AdobeAccessEnablerImpl.isSignedIn()
    private val isUserParamountPlusAuthenticated = ParamountPlusManager.isSignedIn()

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // This unchecked cast expects to be called only after areItemsSame returned true; any
        // other type throws ClassCastException.
        val oun = other as AutoplayingLiveVideoListUiModel
        if (this.isUserAdobeAuthenticated != oun.isUserAdobeAuthenticated) {
            return false
        }

        if (this.isUserParamountPlusAuthenticated != oun.isUserParamountPlusAuthenticated) {
            return false
        }

        if (this.liveVideoList.items.size != oun.liveVideoList.items.size) {
            return false
        }

        // Items are compared pairwise by position, so a reorder counts as a change, and each pair
        // must match on both identity and contents.
        for ((index, item) in this.liveVideoList.items.withIndex()) {
            if (!item.areItemsSame(oun.liveVideoList.items.get(index)) || !item.areContentsSame(oun.liveVideoList.items.get(index))) {
                return false
            }
        }

        if (this.liveVideosFilters.size != oun.liveVideosFilters.size) {
            return false
        }

        // Filters follow the same rule: same size, then pairwise identity and contents in order.
        for ((index, item) in this.liveVideosFilters.withIndex()) {
            if (!item.areItemsSame(oun.liveVideosFilters.get(index)) || !item.areContentsSame(oun.liveVideosFilters.get(index))) {
                return false
            }
        }
        return true
    }

    companion object {
        fun build(
                liveVideoFilters: List<WatchLiveFilterUiModel>,
                filteredEvents: List<EventData>,
                omnitureData: OmnitureData,
                hqCurrentSegmentTitle: String?,
                scoreProvider: IScoreProvider): AutoplayingLiveVideoListUiModel {
            val liveVideoDataList = AutoplayingLiveVideoListDataList.build(filteredEvents, hqCurrentSegmentTitle, omnitureData, scoreProvider)
            return AutoplayingLiveVideoListUiModel(
                    liveVideoFilters,
                    liveVideoDataList
            )
        }
    }
}
