/*
 * Sends draft tracker entry point analytics through OmnitureData. Each of the four functions first
 * maps the DraftUiState to a module location string and sends nothing when that mapping gives
 * null. Otherwise it calls trackAction with a block that sets module name, location, league,
 * action, click text or team info, and campaign on the same omnitureData. The set of tracked
 * states differs per function.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent

import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState
import com.cydevia.utils.OmnitureData

/**
 * Shared module name set by all four tracking functions, so clicks and impressions are grouped
 * under one module.
 */
const val MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT = "draft tracker entry point"
const val TRACK_ACTION_ENTRY_POINT_INTERACTION = "draft tracker entry point interaction"
const val TRACK_ACTION_ENTRY_POINT_IMPRESSION = "draft tracker entry point impression"

/**
 * Click texts for the remind toggle: trackDraftRemindMeClick uses the first when remind is true
 * and the second when it is false.
 */
const val CLICK_TEXT_DRAFT_COMPONENT_REMIND_ON = "remind"
const val CLICK_TEXT_DRAFT_COMPONENT_REMIND_OFF = "do not remind"
/**
 * The two open texts separate a tap on the tracker button from a tap on the component background,
 * chosen by fromDraftTrackerButton.
 */
const val CLICK_TEXT_DRAFT_COMPONENT_OPEN_BUTTON = "draft tracker - open button"
const val CLICK_TEXT_DRAFT_COMPONENT_OPEN = "draft tracker - open"

const val MODULE_LOCATION_PRE_DRAFT = "pre-draft"
const val MODULE_LOCATION_BETWEEN_DAYS = "between days"
const val MODULE_LOCATION_POST = "post draft"
const val MODULE_LOCATION_NO_FEED_AVAILABLE = "no-feed available"
const val MODULE_LOCATION_ON_CLOCK = "on the clock"
const val MODULE_LOCATION_PICK_IN = "pick is in"

/**
 * Tracks an open of the draft tracker in every state except LOADING. For example, ON_CLOCK with
 * fromDraftTrackerButton true sends location "on the clock" and click text "draft tracker - open
 * button".
 */
fun trackDraftComponentClick(omnitureData: OmnitureData, state: DraftUiState, league: String, fromDraftTrackerButton: Boolean) {
    // Set omniture module location depending on state.
    val omnitureLocation = when (state) {
        DraftUiState.PRE -> MODULE_LOCATION_PRE_DRAFT
        DraftUiState.PICK -> MODULE_LOCATION_PICK_IN
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        DraftUiState.ON_CLOCK -> MODULE_LOCATION_ON_CLOCK
        DraftUiState.POST -> MODULE_LOCATION_POST
        DraftUiState.ERROR -> MODULE_LOCATION_NO_FEED_AVAILABLE
        // LOADING maps to null, so the check below skips tracking. This when has no else, so a new
        // DraftUiState value will not compile here until it is mapped.
        DraftUiState.LOADING -> null
    }
    if (omnitureLocation != null) {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_INTERACTION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(omnitureLocation)
            omnitureData.setLeague(league)
            omnitureData.setModuleAction("click")
            if (fromDraftTrackerButton) {
                omnitureData.setClickText(CLICK_TEXT_DRAFT_COMPONENT_OPEN_BUTTON)
            } else {
                omnitureData.setClickText(CLICK_TEXT_DRAFT_COMPONENT_OPEN)
            }
            omnitureData.setModuleCampaign("draft tracker")
        }
    }
}

/**
 * Tracks the remind toggle only in PRE and BETWEEN_DAYS; every other state maps to null and sends
 * nothing.
 */
fun trackDraftRemindMeClick(omnitureData: OmnitureData, state: DraftUiState, league: String, remind: Boolean) {
    // Set omniture module location depending on state.
    val omnitureLocation = when (state) {
        DraftUiState.PRE -> MODULE_LOCATION_PRE_DRAFT
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        else -> null
    }
    if (omnitureLocation != null) {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_INTERACTION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(omnitureLocation)
            omnitureData.setLeague(league)
            omnitureData.setModuleAction("click")
            if (remind) {
                omnitureData.setClickText(CLICK_TEXT_DRAFT_COMPONENT_REMIND_ON)
            } else {
                omnitureData.setClickText(CLICK_TEXT_DRAFT_COMPONENT_REMIND_OFF)
            }
            omnitureData.setModuleCampaign("draft tracker")
        }
    }
}

/**
 * Tracks a tap on a picked player only in BETWEEN_DAYS and POST. A player whose name is N gives
 * click text "pick/N", and the picked team id, team name and primpyLeague are passed through
 * setTeamInfo.
 */
fun trackDraftedPlayerClick(omnitureData: OmnitureData, state: DraftUiState, displayLeague: String, player: DraftPickedPlayer) {
    // Set omniture module location depending on state.
    val omnitureLocation = when (state) {
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        DraftUiState.POST -> MODULE_LOCATION_POST
        else -> null
    }
    if (omnitureLocation != null) {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_INTERACTION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(omnitureLocation)
            omnitureData.setLeague(displayLeague)
            omnitureData.setClickText("pick/${player.name}")
            omnitureData.setModuleAction("click")
            omnitureData.setTeamInfo(player.pickedTeamId, player.pickedTeamName, player.primpyLeague)
            omnitureData.setModuleCampaign("draft tracker")
        }
    }
}

/**
 * Tracks the component being shown, with action "impression" and no click text. The else branch
 * only catches LOADING, since the other six states are listed, so loading views are not counted.
 */
fun trackComponentImpression(omnitureData: OmnitureData, state: DraftUiState, league: String) {
    // Set omniture module location depending on state.
    val omnitureLocation = when (state) {
        DraftUiState.PRE -> MODULE_LOCATION_PRE_DRAFT
        DraftUiState.PICK -> MODULE_LOCATION_PICK_IN
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        DraftUiState.ON_CLOCK -> MODULE_LOCATION_ON_CLOCK
        DraftUiState.POST -> MODULE_LOCATION_POST
        DraftUiState.ERROR -> MODULE_LOCATION_NO_FEED_AVAILABLE
        else -> null
    }
    if (omnitureLocation != null) {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_IMPRESSION){
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(omnitureLocation)
            omnitureData.setLeague(league)
            omnitureData.setModuleAction("impression")
            omnitureData.setModuleCampaign("draft tracker")
        }
    }
}
