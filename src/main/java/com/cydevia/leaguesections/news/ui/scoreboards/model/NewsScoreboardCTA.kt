package com.cydevia.leaguesections.news.ui.scoreboards.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics

/**
 * CTA we will use to allow users to access associated game video for news stories. Not
 * built if the user doesn't have live video rights.
 */
class NewsScoreboardCTA(val title: CharSequence, val eventData: EventData) {

    companion object {
        fun build(eventData: EventData): NewsScoreboardCTA? {
            // Rights are checked before the title is built, so no title is resolved without them.
            if (!VideoUtil.hasLiveVideoRights()) {
                Diagnostics.d("NewsScoreboardCTA", "Blocking CTA due to missing video rights!")
                return null
            }

            val title = buildCTATitle(eventData)
            if (title != null) {
                return NewsScoreboardCTA(title, eventData)
            }

            // A null title means no CTA is shown.
            return null
        }

        private fun buildCTATitle(eventData: EventData): String? {
            // A deeplink selects the external text. Otherwise "{network}" is filled in, e.g.
            // "Watch on {network}" with "Net1" gives "Watch on Net1", and a missing name becomes
            // empty.
            if (eventData.getDeeplink() != null) {
                return AppConfigManager.gameLiveVideoCtaExternal
            } else {
                return AppConfigManager.gameLiveVideoCtaInternal?.replace(
                    "{network}",
                    eventData.networkName
                        ?: ""
                )
            }
        }
    }
}
