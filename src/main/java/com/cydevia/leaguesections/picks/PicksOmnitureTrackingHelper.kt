/*
 * Sends picks-screen clicks to analytics by filling an OmnitureData inside its trackAction block.
 * Action names come from the templates at the bottom, with the <league> token swapped for a league
 * id, channel or description. The two card-click methods instead build their click text from the
 * card's league. When a caller has no OmnitureData, no event is built, except in
 * trackExpertPickLockedCardClicked, which requires one.
 */
package com.cydevia.leaguesections.picks

import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.ui.model.IPickEdgeCard
import com.cydevia.leaguesections.picks.more.ui.model.IPickEdgeCard as PicksMoreEdgeCard
import com.cydevia.utils.OmnitureData

/**
 * Helper for the picks screens; every method sends one click action with module fields. A screen
 * may hand in its OmnitureData once (the picks more screen does); the other methods take it per call.
 */
class PicksOmnitureTrackingHelper(private val screenOmnitureData: OmnitureData? = null) {

    /**
     * Card click on the picks more screen, sent with the screen's OmnitureData; nothing is sent
     * when shouldTrack is false or the helper was built without one.
     */
    fun trackPicksCardClick(card: PicksMoreEdgeCard, position: Int, shouldTrack: Boolean) {
        if (!shouldTrack) return
        val omnitureData = screenOmnitureData ?: return
        omnitureData.trackAction("picks home interaction") {
            omnitureData.setModuleAction("click")
            // Location is 1-based, so an adapter position of 0 is sent as "1".
            omnitureData.setModuleLocation((position + 1).toString())
            // The module name is the card's edge type, rendered by toString and lowercased.
            omnitureData.setModuleName(card.pickEdgeType.toString().lowercase())
            omnitureData.setModuleCampaign(MODULE_CAMPAIGN_TOP_PICKS)
            // A league found by sport code supplies its display name; otherwise the numeric league
            // id is mapped to a description and then to a channel string.
            val league = NavigationManager.getLeagueBySportCode(card.pickEventInfo.leagueInt)
            val leagueCode = league?.displayName ?: Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(card.pickEventInfo.leagueInt))
            val clickText = when {
                // The code is lowercased and kept to letters and digits, so "NFL" yields "nfl -
                // registration card" for a locked card and "nfl - gametracker card" otherwise.
                card.isLocked() -> leagueCode.lowercase().filter { it.isLetterOrDigit() } + " - registration card"
                else -> leagueCode.lowercase().filter { it.isLetterOrDigit() } + " - gametracker card"
            }
            omnitureData.setClickText(clickText)
            omnitureData.setGameTitle(card.pickEventInfo.trackingGameTitle)
        }
    }

    /**
     * The leagueId replaces <league>, so "nfl" gives the action "expertpicks|expertclickscta|nfl";
     * a null omnitureData sends nothing.
     */
    fun trackActionLeagueCtaClicked(ctaText: String, leagueId: String, omnitureData: OmnitureData?) {
        val actionName = EXPERT_PICKS_CTA_ACTION.replace("<league>", leagueId)
        omnitureData?.trackAction(actionName) {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(EXPERT_PICKS_CTA_MODULE_LOCATION)
            omnitureData.setModuleName(PICKS_TAB_MODULE_NAME)
            omnitureData.setClickText(ctaText)
        }
    }

    fun trackActionExpertProfileClicked(expert: ExpertModel, omnitureData: OmnitureData?) {
        // A null leagueInt leaves the league segment empty, giving the action
        // "expertpicks|expertcards|".
        val leagueChannel = expert.leagueInt?.let { Constants.omnitureChannelFromLeague(it) }
        val actionName = EXPERT_PICKS_CARD_ACTION.replace("<league>", leagueChannel ?: "")
        omnitureData?.trackAction(actionName) {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(EXPERT_PROFILE_MODULE_LOCATION)
            omnitureData.setModuleName(PICKS_TAB_MODULE_NAME)
            // The click text is the expert's display name followed by " profile picks".
            omnitureData.setClickText("${expert.expertDisplayName} profile picks")
        }
    }

    /**
     * Uses the same click text rules as trackPicksCardClick, but with a fixed carousel module
     * name, the OmnitureData passed per call and no shouldTrack gate.
     */
    fun trackTopPicksCardClicked(card: IPickEdgeCard, position: Int, omnitureData: OmnitureData?) {
        omnitureData?.trackAction("picks home interaction") {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation((position + 1).toString())
            omnitureData.setModuleName("top picks carousel")
            omnitureData.setModuleCampaign(MODULE_CAMPAIGN_TOP_PICKS)
            val league = NavigationManager.getLeagueBySportCode(card.pickEventInfo.leagueInt)
            val leagueCode = league?.displayName ?: Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(card.pickEventInfo.leagueInt))
            val clickText = when {
                card.isLocked() -> leagueCode.lowercase().filter { it.isLetterOrDigit() } + " - registration card"
                else -> leagueCode.lowercase().filter { it.isLetterOrDigit() } + " - gametracker card"
            }
            omnitureData.setClickText(clickText)
            omnitureData.setGameTitle(card.pickEventInfo.trackingGameTitle)
        }
    }

    /**
     * For an info icon tap, every field is a fixed string, so the event carries no card or league
     * data.
     */
    fun trackPicksInfoClick(omnitureData: OmnitureData?) {
        omnitureData?.trackAction("picks home interaction") {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation("icon")
            omnitureData.setModuleName("info icon")
            omnitureData.setModuleCampaign(MODULE_CAMPAIGN_TOP_PICKS)
            omnitureData.setClickText(TOP_PICKS_INFO_CLICK_TEXT)
        }
    }

    /**
     * Mirrors trackActionLeagueCtaClicked with the top picks action template and location, so
     * leagueId "nba" gives "expertpicks|toppickscta|nba".
     */
    fun trackActionTopPicksCtaClicked(ctaText: String, leagueId: String, omnitureData: OmnitureData?) {
        val actionName = TOP_PICKS_CTA_ACTION.replace("<league>", leagueId)
        omnitureData?.trackAction(actionName) {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(TOP_PICKS_CTA_MODULE_LOCATION)
            omnitureData.setModuleName(PICKS_TAB_MODULE_NAME)
            omnitureData.setClickText(ctaText)
        }
    }

    /**
     * The promo card action has no <league> token, so it is the same string for every league.
     */
    fun trackActionPromoCardClicked(omnitureData: OmnitureData?) {
        omnitureData?.trackAction(PROMO_CARD_CLICK_ACTION) {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(PROMO_CARD_MODULE_LOCATION)
            omnitureData.setModuleName(PICKS_TAB_MODULE_NAME)
            omnitureData.setClickText(PROMO_CARD_CLICK_TEXT)
        }
    }

    /**
     * Unlike the other per-call methods, OmnitureData is non-null here. The league description
     * comes first in the action, so "nfl" gives "nfl|pickstab|expertpicks".
     */
    fun trackExpertPickLockedCardClicked(pick: BaseExpertPicksCardModel, omnitureData: OmnitureData) {
        val action = UNAUTHORIZED_CARD_CLICK_ACTION.replace("<league>", pick.leagueDesc)
        // The click text is the expert's display name followed by " | expert".
        val clickText = "${pick.expert.expertDisplayName} | expert"

        omnitureData.trackAction(action) {
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(UNAUTHORIZED_CARD_LOCATION)
            omnitureData.setModuleName(PICKS_TAB_MODULE_NAME)
            omnitureData.setClickText(clickText)
        }
    }
}

/**
 * Action templates hold a <league> token filled by String.replace, which swaps every occurrence;
 * the other constants are sent as they are.
 */
private const val EXPERT_PICKS_CTA_MODULE_LOCATION = "expert picks cta"
private const val EXPERT_PROFILE_MODULE_LOCATION = "expert profile picks"
private const val UNAUTHORIZED_CARD_LOCATION = "unauthorized pick card"
private const val PROMO_CARD_MODULE_LOCATION = "picks tab promo card"
private const val PICKS_TAB_MODULE_NAME = "pickstab"
private const val EXPERT_PICKS_CTA_ACTION = "expertpicks|expertclickscta|<league>"
private const val EXPERT_PICKS_CARD_ACTION = "expertpicks|expertcards|<league>"
private const val UNAUTHORIZED_CARD_CLICK_ACTION = "<league>|pickstab|expertpicks"
private const val PROMO_CARD_CLICK_ACTION = "pickstab|expertpicks"
private const val PROMO_CARD_CLICK_TEXT = "unlock picks"

/**
 * These strings belong to the top picks events; the campaign is also set by the picks more card
 * click.
 */
private const val TOP_PICKS_INFO_CLICK_TEXT = "top picks - info"
private const val TOP_PICKS_CTA_ACTION = "expertpicks|toppickscta|<league>"
private const val TOP_PICKS_CTA_MODULE_LOCATION = "top picks cta"
private const val MODULE_CAMPAIGN_TOP_PICKS = "top picks"
