/*
 * Extension functions on OmnitureData that record MMA click actions, each filling a trackAction
 * block with module name, location, action and click text.
 */
package com.cydevia.eventdetails.v2.mma

import com.cydevia.data.video.model.EventData
import com.cydevia.utils.OmnitureData

fun OmnitureData.trackActionFightCardClick(
    moduleLocation: String,
    redCornerFullName: String?,
    blueCornerFullName: String?,
    fightId: String
) {
    trackAction(TRACKING_CONST_FIGHT_CARD) {
        setModuleName(TRACKING_CONST_FIGHT_CARD)
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        // The same "red vs blue" matchup text is sent as both click text and game title, and the
        // fight id is sent as the game code.
        setClickText("$redCornerFullName vs $blueCornerFullName")
        setGameTitle("$redCornerFullName vs $blueCornerFullName")
        setGameCode(fightId)
    }
}


fun OmnitureData.trackActionLiveVideo(actionPageName: String, eventData: EventData) {
    trackAction(actionPageName) {
            setModuleName(TRACKING_CONST_EVENT_PAGE)
            setModuleLocation(MODULE_LOCATION_LIVE_VIDEO_BUTTON)
            setModuleAction("click")
            // Upcoming events report the remind-me text and all others the watch-now text.
            setClickText(if (eventData.isUpcoming) CLICK_TEXT_REMIND_ME else CLICK_TEXT_WATCH_NOW)
    }
}

private const val MODULE_LOCATION_LIVE_VIDEO_BUTTON = "live video button"
private const val TRACKING_CONST_FIGHT_CARD = "fight card"
private const val TRACKING_CONST_EVENT_PAGE = "event page"
private const val CLICK_TEXT_REMIND_ME = "remind me"
private const val CLICK_TEXT_WATCH_NOW = "watch now"
