package com.cydevia.utils

import android.os.Parcelable
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.common.eventmedia.HighlightsHelper
import java.util.Locale

class OmnitureData : Parcelable {

    private var state: String? = null

    fun trackAction_AdobeLoginComplete() {
        trackActionInit()
        // Read the current state before setPageName replaces it, so it can be put back once the
        // success event has been sent.
        val pageName = state
        val trackingStatePageName = LOGIN_STATE_SUCCESS_ADOBE
        // Track under the success page, then restore the previous page name and state
        val previousPageName = setPageName(trackingStatePageName, trackingStatePageName)
        trackActionCommit("mvpd_signin_success", "")
        setPageName(previousPageName, pageName)
    }

    fun trackAction_ParamountPlusLoginComplete() {
        trackActionInit()
        val pageName = state
        val trackingStatePageName = LOGIN_STATE_SUCCESS_PARAMOUNTPLUS
        // Track under the success page, then restore the previous page name and state
        val previousPageName = setPageName(trackingStatePageName, trackingStatePageName)
        trackActionCommit("aa_signin_success", "")
        setPageName(previousPageName, pageName)
    }

    fun trackAction_AdobeLogout() {
        trackActionInit()
        val pageName = state
        val trackingStatePageName = SIGNOUT_STATE_SUCCESS_ADOBE
        // Track under the success page, then restore the previous page name and state
        val previousPageName = setPageName(trackingStatePageName, trackingStatePageName)
        trackActionCommit("mvpd_signout_success", "")
        setPageName(previousPageName, pageName)
    }

    fun trackAction_ParamountPlusLogout() {
        trackActionInit()
        val pageName = state
        val trackingStatePageName = SIGNOUT_STATE_SUCCESS_PARAMOUNTPLUS
        // Track under the success page, then restore the previous page name and state
        val previousPageName = setPageName(trackingStatePageName, trackingStatePageName)
        trackActionCommit("aa_signout_success", "")
        setPageName(previousPageName, pageName)
    }

    fun trackAction_ViewGameStats(eventName: String) {
        trackActionInit()
        setClickText("$eventName - view game stats")
        trackActionCommit("view_game_stats", "")
    }

    fun trackAction_VideoFollowTeamsImpression(awayTeamMediumName: String,
                                               homeTeamMediumName: String, gameId: String) {
        trackActionInit()
        setGameTitle(buildGameTitle(awayTeamMediumName, homeTeamMediumName))
        setGameCode(gameId)
        putRawValue("moduleName", "live video player")
        putRawValue("moduleLocation", "follow teams")
        putRawValue("moduleAction", "impression")
        trackActionCommit("impression", "")
    }

    fun trackAction_VideoRemoveTeam(awayTeamMediumName: String,
                                    homeTeamMediumName: String,
                                    gameId: String,
                                    teamIdRemoved: String) {
        trackActionInit()
        setGameTitle(buildGameTitle(awayTeamMediumName, homeTeamMediumName))
        setGameCode(gameId)
        setClickText(teamIdRemoved)
        setTeamIds()
        putRawValue("moduleName", "live video player")
        putRawValue("moduleLocation", "remove teams")
        putRawValue("moduleAction", "click")
        trackActionCommit("remove teams", "")
    }

    fun trackAction_VideoAddTeam(awayTeamMediumName: String,
                                 homeTeamMediumName: String,
                                 gameId: String,
                                 teamIdAdded: String) {
        trackActionInit()
        setGameTitle(buildGameTitle(awayTeamMediumName, homeTeamMediumName))
        setGameCode(gameId)
        setClickText(teamIdAdded)
        setTeamIds()
        putRawValue("moduleName", "live video player")
        putRawValue("moduleLocation", "follow teams")
        putRawValue("moduleAction", "click")
        trackActionCommit("follow teams", "")
    }

    /**
     * Sends every favorite team id as one comma-separated string, e.g. ids 3, 7 and 12 give
     * "3,7,12". With no favorites the value is an empty string.
     */
    private fun setTeamIds() {
        val ids = FavoritesManager.getInstance().getTeamIds()
        val teamIdString = ids.joinToString(",")
        putValue("teamIds", teamIdString)
    }

    fun trackAction_onboardingClick(moduleLocation: String,
                                    clickText: String,
                                    isOnboarding: Boolean) {
        // This overload fixes the action to "click". The @JvmOverloads version below also gives
        // Java callers a form without isOnboarding, which then defaults to true.
        trackAction_onboardingClick(moduleLocation, clickText, "click", isOnboarding)
    }

    @JvmOverloads
    fun trackAction_onboardingClick(moduleLocation: String,
                                    clickText: String,
                                    action: String,
                                    isOnboarding: Boolean = true) {
        trackActionInit()
        putRawValue("moduleAction", action)
        // moduleCampaign is only written for onboarding flows. Outside onboarding no value is put
        // for it here.
        if (isOnboarding) {
            putRawValue("moduleCampaign", "onboarding")
        }
        putRawValue("moduleName", "onboarding navigation")
        putRawValue("moduleLocation", moduleLocation)
        setClickText(clickText)
        trackActionCommit("onboarding interaction", "")
    }

    fun trackAction_recommendedOnboardingClick(clickText: String,
                                               selectedTeamsCount: Int) {
        trackActionInit()
        setModuleAction("click")
        setModuleLocation("continue options")
        setClickText(clickText)
        setModuleName("onboarding navigation")
        setModuleCampaign("onboarding")
        // The count is sent as text, e.g. 4 selected teams gives "4".
        putRawValue("siteMyTeamNum", selectedTeamsCount.toString())
        trackActionCommit("onboarding interaction", "")
    }

    fun trackAction_recommendedTeamsRecyclerScroll(moduleLocation: String, clickText: String) {
        trackActionInit()
        setModuleName("onboarding navigation")
        setModuleAction("scroll")
        setClickText(clickText)
        setModuleLocation(moduleLocation)
        setModuleCampaign("onboarding")
        trackActionCommit("team favorites interactions", "")
    }

    fun trackAction_followTeamsClick(moduleLocation: String,
                                     clickText: String,
                                     action: String,
                                     moduleName: String,
                                     selectedTeamIds: String,
                                     selectedTeamsCount: String,
                                     isOnboarding: Boolean) {
        trackActionInit()
        putRawValue("moduleAction", action)
        if (isOnboarding) {
            putRawValue("moduleCampaign", "onboarding")
        }
        putRawValue("moduleName", moduleName)
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("teamids", selectedTeamIds)
        putRawValue("siteMyTeamNum", selectedTeamsCount)
        setClickText(clickText)
        trackActionCommit("onboarding interaction", "")
    }

    fun trackAction_leaguePreferencesHideLeague(leagueName: String,
                                                isOnboarding: Boolean) {
        trackActionInit()
        putRawValue("moduleAction", "click")
        if (isOnboarding) {
            putRawValue("moduleCampaign", "onboarding")
        }
        putRawValue("moduleName", "league prioritization")
        putRawValue("moduleLocation", leagueName)
        setClickText("remove")
        trackActionCommit("onboarding interaction", "")
    }

    fun trackAction_VideoStart(data: EventData, trackAction: String) {
        // Only start actions are tracked. Any other action returns before trackActionInit, so
        // nothing is set or sent.
        if (!isVideoStartAction(trackAction)) {
            return
        }
        trackActionInit()
        setVideoId(data.getTrackingId())
        setVideoTitle(data.getTitle())
        val videoType = if (data.isLive()) "live video" else "video"
        setVideoType(videoType)
        val contentType = if (data.isLive()) "live" else "vod"
        setContentType(contentType)
        setMediaAutoplay(false)
        setMediaMuted(false)
        // The action name is passed as both arguments, so the same string names the event and the
        // value that is cleared below.
        trackActionCommit(trackAction, trackAction, true)
        // These video fields are cleared after the commit so they don't carry over into later
        // actions sent from this object.
        setContentType(null)
        setVideoId(null)
        setVideoTitle(null)
        setVideoTitle(null)
        // Clears the value stored under the action name itself, so the next start is not reported
        // with a leftover flag.
        putValue(trackAction, null)
    }

    fun trackAction_HomeScoresHeaderStandings(league: String) {
        val leagueChannel = Constants.omnitureChannelFromLeague(league)
        // The league channel replaces the {league} placeholder, so channel "c" gives both the
        // click text and the action name "homeScoresStandings|c".
        val homescoresStandings = "homeScoresStandings|{league}".replace("{league}", leagueChannel)
        trackActionInit()
        setClickText(homescoresStandings)
        putRawValue("moduleName", "score board")
        putRawValue("moduleLocation", "league accordion")
        putRawValue("moduleAction", "click")
        trackActionCommit(homescoresStandings, "")
    }

    fun trackAction_HomeScoresHeaderKnockout(league: String) {
        val leagueChannel = Constants.omnitureChannelFromLeague(league)
        trackActionInit()
        setClickText("knockout-arena")
        putRawValue("moduleName", "homescores interactions")
        putRawValue("moduleLocation", leagueChannel)
        putRawValue("moduleAction", "click")
        // The action name joins the channel and "brackets", e.g. "c|brackets". The click text
        // stays fixed.
        trackActionCommit("$leagueChannel|brackets", "")
    }

    fun trackAction_conferenceFilterHomeScores(primpyLeagueDesc: String, conferenceDisplayLabel: String) {
        trackActionInit()
        setClickText("homescores filter selection")
        putRawValue("moduleName", "homescores interactions")
        // Produces "filter-<channel>-<label>". For example, channel "c" and label "Big Ten" give
        // "filter-c-big ten". Locale.ROOT keeps the lowercasing the same whatever the device
        // language.
        val location = "filter-%s-%s".format(
                Constants.omnitureChannelFromLeague(primpyLeagueDesc),
                conferenceDisplayLabel.lowercase(Locale.ROOT))
        putRawValue("moduleLocation", location)
        putRawValue("moduleCampaign", "homescores")
        putRawValue("moduleAction", "click")
        trackActionCommit("homescores interactions", "")
    }

    fun trackAction_RundownPromoView() {
        trackAction_Click("trackRundownView")
    }

    fun trackAction_ScoresHighlightsView(displayOption: String?) {
        trackActionInit()
        setClickText("trackHighlightView")
        // A null option is sent as an empty string. Uppercasing follows the device locale, unlike
        // the Locale.ROOT lowercasing used elsewhere in this class.
        val displayOption = displayOption?.uppercase(Locale.getDefault()) ?: ""
        putRawValue("ScoreHighlightDisplayOption", displayOption)
        trackActionCommit("trackClick", "clickText")
    }

    fun trackAction_ScoresHighlightsClick(displayOption: String?, isFavorite: Boolean) {
        trackActionInit()
        setClickText("ScoreBoardHighlights|Click")
        val displayOption = displayOption?.uppercase(Locale.getDefault()) ?: ""
        putRawValue("ScoreHighlightDisplayOption", displayOption)
        // The favorite flag is sent as "1" or "0", not as true or false.
        putRawValue("ScoreHighlightFavorite", if (isFavorite) "1" else "0")
        trackActionCommit("trackClick", "clickText")
    }

    fun trackAction_HighlightStart(league: String, @HighlightsHelper.HighlightSource source: Int) {
        trackActionInit()
        // Source 0 tracks a preview, 1 a recap and 2 highlights. Any other value sets no click
        // text here, but the click is still committed.
        when (source) {
            0 -> {
                val previewTemplate = "RUWT|{league}|preview"
                val previewClickText = previewTemplate.replace(
                        "{league}",
                        Constants.videoSportFromLeague(league))
                setClickText(previewClickText)
            }
            1 -> {
                val recapTemplate = "RUWT|{league}|recap"
                val recapClickText = recapTemplate.replace(
                        "{league}",
                        Constants.videoSportFromLeague(league))
                setClickText(recapClickText)
            }
            2 -> {
                val highlightsTemplate = "RUWT|{league}|highlights"
                val highlightsClickText = highlightsTemplate.replace(
                        "{league}",
                        Constants.videoSportFromLeague(league))
                setClickText(highlightsClickText)
            }
        }
        trackActionCommit("trackClick", "trackClick")
    }

    fun trackAction_GameTrackerStatsAwayTeam(league: String) {
        val clickText = "{league}|gameTracker|stats|away team".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerStatsTeamComparison(league: String) {
        val clickText = "{league}|gameTracker|stats|team comparison".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerStatsHomeTeam(league: String) {
        val clickText = "{league}|gameTracker|stats|home team".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerPlaysScoring(league: String) {
        val clickText = "{league}|gameTracker|plays|scoring".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerPlaysAll(league: String) {
        val clickText = "{league}|gameTracker|plays|all".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerPlaysLive(league: String) {
        val clickText = "{league}|gameTracker|plays|live".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerBoxscoreAwayTeam(league: String) {
        val clickText = "{league}|gameTracker|boxscore|away team".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerBoxscoreTeamComparison(league: String) {
        val clickText = "{league}|gameTracker|boxscore|team comparison".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerBoxscoreHomeTeam(league: String) {
        val clickText = "{league}|gameTracker|boxscore|home team".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerLineupAwayTeam(league: String) {
        val clickText = "{league}|gameTracker|lineup|away team".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackerLineupHomeTeam(league: String) {
        val clickText = "{league}|gameTracker|lineup|home team".replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackersFilterShots(
        league: String,
        clickText: String?,
        filterType: String?,
    ) {
        // The {league} placeholder in the given text is replaced with the league channel. A null
        // clickText stays null and is passed on as null.
        val clickText = clickText?.replace(
                "{league}",
                Constants.omnitureChannelFromLeague(league))
        trackAction_Click(clickText)
    }

    fun trackAction_GameTrackersStandingsClick(
        clickText: String,
        teamArena: String?,
        teamId: String?,
        teamName: String?,
    ) {
        trackActionInit()
        putRawValue("moduleAction", "click")
        putRawValue("moduleName", "game tracker")
        putRawValue("moduleLocation", "standings")
        setClickText(clickText)
        putRawValue("teamArena", teamArena)
        putRawValue("teamId", teamId)
        putRawValue("teamName", teamName)
        trackActionCommit("trackClick", "")
    }

    fun trackAction_soccerLineupPlayerClicked(athleteId: Int, moduleLocation: String) {
        trackActionInit()
        setModuleName("game tracker")
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        setClickText("player info")
        setAthleteId(athleteId.toString())
        trackActionCommit("trackClick", "")
    }

    fun trackAction_soccerGameTrackerScroll(moduleLocation: String, clickText: String) {
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("scroll")
        setClickText(clickText)
        setTrackEvent("scroll 100 percent")
        // Lowercased with Locale.ROOT, so the location does not depend on the device language.
        putRawValue("moduleLocation", moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("scroll100", "")
    }

    fun trackAction_GameTrackerViewTableClick() {
        trackActionInit()
        setModuleName("game tracker")
        setModuleLocation("preview - table")
        setModuleAction("click")
        setClickText("view table")
        trackActionCommit("trackClick", "")
    }

    fun trackAction_GameTrackerTableTeamClick(leagueId: Int, teamId: String, teamName: String) {
        trackActionInit()
        setModuleName("game tracker")
        setModuleLocation("preview - table")
        setModuleAction("click")
        // The numeric league id is turned into a league description first, then into the channel
        // used as teamArena.
        setTeamArena(Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(leagueId)))
        setTeamId(teamId)
        setTeamName(teamName)
        setClickText("team name row")
        trackActionCommit("trackClick", "")
    }

    fun trackAction_CastStreamStart() {
        trackActionInit()
        putValue("castState", "StreamStart")
        putValue("castType", "Belsario")
        putValue("castSenderApp", "android")
        trackActionCommit("trackCast", "")
        // The cast fields are cleared right after the commit so a later non-cast action is not
        // sent with cast state attached.
        putValue("castState", null)
        putValue("castType", null)
        putValue("castSenderApp", null)
    }

    fun trackAction_CastStreamEnd() {
        trackActionInit()
        putValue("castState", "StreamEnd")
        putValue("castType", "Belsario")
        putValue("castSenderApp", "android")
        trackActionCommit("trackCast", "")
        // Same clearing as at stream start, so no cast fields outlive this one event.
        putValue("castState", null)
        putValue("castType", null)
        putValue("castSenderApp", null)
    }

    fun trackAction_Click(clickText: String?) {
        trackActionInit()
        setClickText(clickText)
        trackActionCommit("trackClick", "clickText")
    }

    fun trackAction_LiveVideoClick(clickText: String) {
        // Every live video click gets the "livenorthstar|" prefix, e.g. "play" is sent as
        // "livenorthstar|play".
        trackAction_Click("livenorthstar|$clickText")
    }

    fun trackAction_previewUpcomingEventPromoClick(videoId: String) {
        trackActionInit()
        setModuleAction("click")
        setModuleName("game tracker")
        setModuleLocation("match preview")
        // The video id goes into the click text, e.g. id "abc" gives "V2 gt|abc".
        setClickText("V2 gt|$videoId")
        trackActionCommit("trackClick", "")
    }

    fun trackAction_previewUpcomingEventPromoImpression() {
        trackActionInit()
        putRawValue("moduleAction", "impression")
        putRawValue("moduleName", "game tracker")
        putRawValue("moduleLocation", "v2 gt upcoming promo - standard")
        trackActionCommit("impression", "")
    }


    companion object {
        private const val LOGIN_STATE_SUCCESS_ADOBE = "authentication-success-mvpd"
        private const val LOGIN_STATE_SUCCESS_PARAMOUNTPLUS = "authentication-success-aa"
        private const val SIGNOUT_STATE_SUCCESS_ADOBE = "signout-mvpd-success"
        private const val SIGNOUT_STATE_SUCCESS_PARAMOUNTPLUS = "signout-aa-success"

        /**
         * The first team comes first, and callers pass away then home, e.g. "Away vs. Home". A
         * null name is written as the text "null", e.g. "null vs. Home".
         */
        fun buildGameTitle(team1: String?, team2: String?): String =
            "$team1 vs. $team2"
    }
}
