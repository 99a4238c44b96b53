/*
 * Pairs event data with a display title and turns a configured one-based video position into a
 * zero-based one.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.video.model.EventData

class FASTChannelPayload(val eventData: EventData?, val title: String?) {

    companion object {
        fun build(eventData: EventData?, hqSegmentOverride: String?): FASTChannelPayload {
            // The override applies only to HQ events when it is non-empty.
            val title = if(eventData?.isHq == true && !hqSegmentOverride.isNullOrEmpty()) hqSegmentOverride else eventData?.title
            return FASTChannelPayload(eventData, title)
        }
    }

    /**
     * A config of 3 gives 2, a config of 0 or below stays as it is, and null stays null.
     */
    val zeroBasedPosition = AppConfigManager.getFASTChannelVideoPosition()?.let { position ->
        when {
            position > 0 -> position - 1
            else -> position
        }
    }
}
