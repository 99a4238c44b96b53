/*
 * Records analytics events for the draft tracker entry component: clicks on the component, on its
 * remind toggle and on a drafted player, plus impressions. Each function first maps the
 * component's DraftUiState to a module location and sends nothing when the state has no location.
 * Otherwise it fills the OmnitureData fields inside the trackAction block. All four share the
 * module name, the campaign, and the location and action constants at the end of the file.
 */
package com.cydevia.drafttracker.entrycomponent

import com.cydevia.drafttracker.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.utils.OmnitureData

// Draft Component tracking

const val MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT = "draft tracker entry point"

/**
 * The when lists every DraftUiState with no else, so adding a state fails to compile here until it
 * is mapped. LOADING maps to null, so no click is recorded while loading. fromDraftTrackerButton
 * picks the button click text over the plain open text.
 */
fun trackDraftComponentClick(
    omnitureData: OmnitureData,
    state: DraftUiState,
    league: String,
    fromDraftTrackerButton: Boolean
) {

    val location = when (state) {
        DraftUiState.PRE -> MODULE_LOCATION_PRE_DRAFT
        DraftUiState.PICK -> MODULE_LOCATION_PICK_IN
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        DraftUiState.ON_CLOCK -> MODULE_LOCATION_ON_CLOCK
        DraftUiState.POST -> MODULE_LOCATION_POST
        DraftUiState.ERROR -> MODULE_LOCATION_NO_FEED_AVAILABLE
        DraftUiState.LOADING -> null
    }

    location?.let {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_INTERACTION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(it)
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
 * Only records in PRE and BETWEEN_DAYS; any other state sends nothing. A remind value of true
 * records the remind text, and false records the do-not-remind text.
 */
fun trackDraftRemindMeClick(
    omnitureData: OmnitureData,
    state: DraftUiState,
    league: String,
    remind: Boolean
) {

    val location = when (state) {
        DraftUiState.PRE -> MODULE_LOCATION_PRE_DRAFT
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        else -> null
    }

    location?.let {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_INTERACTION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(it)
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
 * Only records in BETWEEN_DAYS and POST. The click text is pick/ followed by the player's name.
 * The team fields come from the picked team id, the team name and primpyLeague.
 */
fun trackDraftedPlayerClick(
    omnitureData: OmnitureData,
    state: DraftUiState,
    displayLeague: String,
    player: DraftPickedPlayer
) {

    val location = when (state) {
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        DraftUiState.POST -> MODULE_LOCATION_POST
        else -> null
    }

    location?.let {
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_INTERACTION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(it)
            omnitureData.setLeague(displayLeague)
            omnitureData.setClickText("pick/${player.name}")
            omnitureData.setModuleAction("click")
            omnitureData.setTeamInfo(player.pickedTeamId, player.pickedTeamName, player.primpyLeague)
            omnitureData.setModuleCampaign("draft tracker")
        }
    }
}

/**
 * Uses the same state mapping as trackDraftComponentClick but with an else branch, so LOADING and
 * any state added later send no impression.
 */
fun trackComponentImpression(
    omnitureData: OmnitureData,
    state: DraftUiState,
    league: String
) {

    val location = when (state) {
        DraftUiState.PRE -> MODULE_LOCATION_PRE_DRAFT
        DraftUiState.PICK -> MODULE_LOCATION_PICK_IN
        DraftUiState.BETWEEN_DAYS -> MODULE_LOCATION_BETWEEN_DAYS
        DraftUiState.ON_CLOCK -> MODULE_LOCATION_ON_CLOCK
        DraftUiState.POST -> MODULE_LOCATION_POST
        DraftUiState.ERROR -> MODULE_LOCATION_NO_FEED_AVAILABLE
        else -> null
    }

    location?.let { loc ->
        omnitureData.trackAction(TRACK_ACTION_ENTRY_POINT_IMPRESSION) {
            omnitureData.setModuleName(MODULE_NAME_DRAFT_TRACKER_ENTRY_POINT)
            omnitureData.setModuleLocation(loc)
            omnitureData.setLeague(league)
            omnitureData.setModuleAction("impression")
            omnitureData.setModuleCampaign("draft tracker")
        }
    }
}

// Draft Component module location values
const val MODULE_LOCATION_PRE_DRAFT = "pre-draft"
const val MODULE_LOCATION_ON_CLOCK = "on the clock"
const val MODULE_LOCATION_PICK_IN = "pick is in"
const val MODULE_LOCATION_BETWEEN_DAYS = "between days"
const val MODULE_LOCATION_POST = "post draft"

/**
 * Sent for the ERROR state by the component click and impression functions.
 */
const val MODULE_LOCATION_NO_FEED_AVAILABLE = "no-feed available"

// Draft Component click values
const val CLICK_TEXT_DRAFT_COMPONENT_OPEN = "draft tracker - open"
/**
 * Chosen over CLICK_TEXT_DRAFT_COMPONENT_OPEN when fromDraftTrackerButton is true.
 */
const val CLICK_TEXT_DRAFT_COMPONENT_OPEN_BUTTON = "draft tracker - open button"
const val CLICK_TEXT_DRAFT_COMPONENT_REMIND_OFF = "do not remind"
const val CLICK_TEXT_DRAFT_COMPONENT_REMIND_ON = "remind"

// Draft Component track actions
const val TRACK_ACTION_ENTRY_POINT_IMPRESSION = "draft tracker entry point impression"
/**
 * Used by all three click functions; impressions use TRACK_ACTION_ENTRY_POINT_IMPRESSION instead.
 */
const val TRACK_ACTION_ENTRY_POINT_INTERACTION = "draft tracker entry point interaction"
