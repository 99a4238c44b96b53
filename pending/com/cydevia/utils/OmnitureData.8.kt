package com.cydevia.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.sportcaster.SportCaster
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This holds analytics context values as string keys and string values, and carries them between
 * components as a Parcelable.
 */
class OmnitureData : Parcelable {
    /**
     * Keys are unique, so setting a key again replaces its earlier value.
     */
    private var mContextData: HashMap<String, String> = HashMap()

    /**
     * Implemented by screens that supply their own tracking data on request.
     */
    interface OmnitureDataProvider {
        fun getOmnitureData(): OmnitureData
    }

    companion object {
        /**
         * This lives in the companion object, so it is one process-wide flag shared by every
         * instance, not per-event state.
         */
        var isInAppAutomationInteraction: Boolean = false

        private val performanceConsentAllowed: Boolean = false

        @JvmStatic
        fun newInstance(): OmnitureData = OmnitureData(null, null, null)

        @JvmStatic
        fun newInstance(tag: String?, league: String? = null) = OmnitureData(tag, league, null)

        /**
         * This overload always passes true for convertLeagueToOmnitureChannel. Use the
         * four-argument form to turn the conversion off.
         */
        @JvmStatic
        fun newInstance(tag: String?, league: String?, useLeagueChannel: Boolean): OmnitureData =
            OmnitureData(tag, league, null, useLeagueChannel, true)

        @JvmStatic
        fun newInstance(tag: String?, league: String?, useLeagueChannel: Boolean, convertLeagueToOmnitureChannel: Boolean): OmnitureData =
            OmnitureData(tag, league, null, useLeagueChannel, convertLeagueToOmnitureChannel)

        @JvmStatic
        fun newInstance(tag: String?, league: String?, productline: String?): OmnitureData = OmnitureData(tag, league, productline)

        fun trackScreenNameToFirebase(pageName: String, pageClass: String) {
            if (!performanceConsentAllowed) {
                return
            }
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, pageClass)
                putString(FirebaseAnalytics.Param.SCREEN_NAME, pageName)
            }
            FirebaseAnalytics.getInstance(SportCaster.getInstance() as Context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }

        /**
         * Both indices are zero-based and are reported one-based. For example, rowName "Top",
         * rowIndex 0 and videoIndex 2 give moduleName "Top:Row1" and moduleLocation "3".
         */
        fun buildVideoClickTrackingData(rowName: String, rowIndex: Int, videoIndex: Int): Map<String, String> {
            val map = HashMap<String, String>()
            map["moduleName"] = "$rowName:Row${rowIndex + 1}"
            map["moduleLocation"] = (videoIndex + 1).toString()
            map["moduleAction"] = "click"
            map["moduleCampaign"] = "video interactions"
            return map
        }

        /**
         * Both names must be present, otherwise this is null and no partial title is built. For
         * example, "Boston" and "Chicago" give "Boston at Chicago".
         */
        fun buildGameTitle(awayTeamMediumName: String?, homeTeamMediumName: String?): String? {
            if (awayTeamMediumName != null && homeTeamMediumName != null) {
                return "$awayTeamMediumName at $homeTeamMediumName"
            }
            return null
        }

        /**
         * Team games are titled from their team names, and any other event falls back to
         * eventName. A team game with either medium name missing returns null, not eventName,
         * because the team branch always returns. A null event also gives null.
         */
        fun buildGameTitle(scoreboardEvent: BaseScoreboardEvent?): String? {
            if (scoreboardEvent is BaseScoreboardTeamGame) {
                val awayTeam: ScoreboardTeam? = scoreboardEvent.awayTeam
                val homeTeam: ScoreboardTeam? = scoreboardEvent.homeTeam
                return buildGameTitle(awayTeam?.mediumName, homeTeam?.mediumName)
            }
            return scoreboardEvent?.eventName
        }

        /**
         * A zero-based position is reported one-based, so position 0 becomes "video-1".
         */
        fun buildShortVideoClickedModuleParams(videoPosition: Int): Map<String, String> {
            val map = HashMap<String, String>()
            map["moduleName"] = "portrait carousel"
            map["moduleLocation"] = "video-${videoPosition + 1}"
            map["moduleAction"] = "click"
            return map
        }

        @JvmStatic
        fun fromReactNativeParams(params: Map<String, Any>): OmnitureData = OmnitureData(params)
    }

    /**
     * Each tracker follows the same order: trackActionInit first, then the setters, and
     * trackActionCommit last with the action name.
     */
    fun trackAction_arenaScoresSeeLatestNewsClicked() {
        trackActionInit()
        setModuleName("main more")
        setModuleLocation("no games board")
        setModuleAction("click")
        setClickText("See the Latest News")
        trackActionCommit("scoreboard interaction", "", false)
    }

    fun trackAction_endOfGamesImpression(isHomeScores: Boolean) {
        trackActionInit()
        // The module name depends on the screen. Home scores reports "score board", and every
        // other caller reports "main more".
        if(isHomeScores) {
            setModuleName("score board")
        } else {
            setModuleName("main more")
        }
        setModuleLocation("no games board")
        setModuleAction("impression")
        trackActionCommit("impression", "", false)
    }

    fun trackAction_scoresFavoritesAlwaysExpandedPreferenceUpdate(alwaysExpanded: Boolean) {
        trackActionInit()
        setModuleName("score board")
        setModuleLocation("preferences")
        setModuleAction("toggle")
        // The click text is pipe-separated, and its last segment records the new state of the
        // preference.
        if (alwaysExpanded) {
            setClickText("scoreboard|preferences|always expand favorites games|enabled")
        } else {
            setClickText("scoreboard|preferences|always expand favorites games|disabled")
        }

        trackActionCommit("scoreboard interaction", "", false)
    }

    fun trackAction_hideShowSaveIconClick() {
        trackActionInit()
        setModuleName("brackets hide-show pools")
        setModuleLocation("bracket pool")
        setModuleAction("click")

        setClickText("save")
        setModuleCampaign("brackets")
        trackActionCommit("brackets interaction", "", false)
    }

    fun trackAction_golfUpcomingEventPromoImpression(promoName: String, size: String){
        trackActionInit()
        setModuleAction("impression")
        setModuleName("leaderboard")
        setModuleLocation("$promoName $size")
        trackActionCommit("impression", "", false)
    }

    /**
     * Kotlin templates print a null as "null". A missing promoName or promoId therefore ends up as
     * that literal text in the location and click text.
     */
    fun trackAction_golfUpcomingEventPromoClick(promoName: String?, promoId: String?, size: String){
        trackActionInit()
        setModuleAction("click")
        setModuleName("leaderboard")
        setModuleLocation("$promoName $size")
        setClickText("$promoName|$promoId")
        trackActionCommit("leaderboard interaction", "", false)
    }

    fun trackAction_previewMatchDetailsLiveVideoClick(league: String) {
        trackActionInit()
        setModuleAction("click")
        setModuleName("game tracker")
        setModuleLocation("preview - match preview")
        setClickText("match preview")
        // Spaces are stripped from the league before it is prefixed. For example, "College
        // Football" gives "CollegeFootballgametracker|preview".
        trackActionCommit("${league.replace(" ", "")}gametracker" + "|preview", "", false)
    }

    fun trackAction_summaryMatchDetailsLiveVideoClick(league: String) {
        trackActionInit()
        setModuleAction("click")
        setModuleName("game tracker")
        setModuleLocation("summary - match preview")
        setClickText("match preview")
        trackActionCommit("${league.replace(" ", "")}gametracker" + "|summary", "", false)
    }

    fun trackAction_WatchListGolfAdd(gameCode: String?, gameTitle: String?) {
        trackActionInit()
        setModuleName("notifications")
        setModuleAction("click")
        setModuleLocation("add to watchlist")
        setClickText("golf - add to watchlist")
        setGameCode(gameCode)
        setGameTitle(gameTitle)
        putRawValue("pageEventWatchlistAdd", "1")
        trackActionCommit("golf interactions","", false)
    }

    fun trackAction_WatchListGolfRemove(gameCode: String?, gameTitle: String?) {
        trackActionInit()
        setModuleName("notifications")
        setModuleAction("click")
        setModuleLocation("remove from watchlist")
        setClickText("golf - remove from watchlist")
        setGameCode(gameCode)
        setGameTitle(gameTitle)
        putRawValue("pageEventWatchlistAdd", "1")
        trackActionCommit("golf interactions","", false)
    }

    fun trackAction_scorecardAddGolfer(gameCode: String, eventName: String?, playerName : String?) {
        trackActionInit()
        setModuleName("team favorites")
        setModuleAction("click")
        setModuleLocation("golf-scorecard")
        setClickText("golf -add to favorites")
        setGameCode(gameCode)
        setEventName(eventName)
        setPlayerName(playerName)
        putRawValue("pageMyTeamAdd", "1")
        trackActionCommit("golf interactions","", false)
    }

    fun trackAction_scorecardRemoveGolfer(gameCode: String, eventName: String?, playerName : String?) {
        trackActionInit()
        setModuleName("team favorites")
        setModuleAction("click")
        setModuleLocation("golf-scorecard")
        setClickText("golf -remove from favorites")
        setGameCode(gameCode)
        setEventName(eventName)
        setPlayerName(playerName)
        putRawValue("pageMyTeamAdd", "1")
        trackActionCommit("golf interactions","", false)
    }

    fun trackAction_onboardingSignUPClick() {
        trackActionInit()
        setModuleName("onboarding navigation")
        setModuleLocation("continue options")
        setModuleAction("click")
        setModuleCampaign("onboarding")

        setClickText("sign up")

        trackActionCommit("onboarding interaction", "", false)
    }

    /**
     * Every JS parameter is stored under its own key as given, with no renaming. The action name
     * comes from the caller and is not fixed here.
     */
    fun trackActionFromJs(action: String, params: Map<String, String>){
        trackActionInit()
        for(key in params.keys) {
            putRawValue(key, params[key])
        }
        trackActionCommit(action,"", false)
    }

    fun trackAction_latestPreferencesToggle(isEnabled: Boolean, label: String) {
        trackActionInit()
        setModuleAction("toggle")
        setModuleCampaign("latest preferences")
        setModuleName("latest preferences")
        setModuleLocation("filter-$label")
        if(isEnabled) {
            setClickText("preferences_on")
        } else {
            setClickText("preferences_off")
        }
        trackActionCommit("preferences interactions","", false)
    }

    fun trackAction_defaultFilterToggle(enabled: Boolean, label: String) {
        trackActionInit()
        setModuleAction("click")
        setModuleCampaign("default filters")
        setModuleName("default filters")
        setModuleLocation("filter-$label")
        if(enabled) {
            setClickText("preferences_on")
        } else {
            setClickText("preferences_off")
        }
        trackActionCommit("preferences interactions","", false)
    }

    fun trackAction_keyMomentImpression(moduleLocation: String){
        trackActionInit()
        setModuleName("game tracker")
        setModuleLocation(moduleLocation)
        setModuleAction("impression")
        setModuleCampaign("game tracker")

        trackActionCommit("key moments interactions","", false)
    }

    fun trackActionExploreStatsClicked(moduleLocation: String){
        trackActionInit()
        setModuleName("game tracker")
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        setModuleCampaign("game tracker")
        setClickText("explore stats")

        trackActionCommit("trackClick", "", false)
    }

    /**
     * The index is shifted to one-based for display, so 0 gives the module name "key moments-1".
     */
    fun trackAction_zeroBasedKeyMomentClicked(zeroBasedIndexOfVideo: Int, moduleLocation: String, moduleCampaign: String){
        val displayedIndex: Int = zeroBasedIndexOfVideo + 1
        val moduleName = String.format("%s-%s", "key moments", displayedIndex)
        trackActionInit()
        setModuleName(moduleName)
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        setModuleCampaign(moduleCampaign)

        trackActionCommit("key moments interactions","", false)
    }

    fun trackAction_keyMomentLiveVideoClicked(moduleLocation: String){
        trackActionInit()
        setModuleName("key moments live video")
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        setClickText("key moments - live - pplus")
        setModuleCampaign("key moments - player")

        trackActionCommit("key moments interactions","", false)
    }

    fun trackClick_knockoutMatchup(action: String, moduleName: String, clickText: String) {
        trackActionInit()
        setModuleName(moduleName)
        setModuleLocation("brackets")
        setModuleAction("click")
        setClickText(clickText)
        trackActionCommit(action,"", false)
    }

    fun trackAction_newsRzCarouselImpression() {
        trackActionInit()
        putRawValue("articleRedzone", "TRUE")
        trackActionCommit("impression", "", false)
    }

    fun trackClick_newsRzCarouselClick(moduleLocation: String, articleId: String, articleTitle: String){
        trackActionInit()
        setModuleName("top level carousel")
        setModuleCampaign("articles")
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        setArticleTitle(articleTitle)
        setArticleId(articleId)
        trackActionCommit("article interactions","", false)
    }

    fun trackAction_newsRzCarouselSwipe() {
        trackActionInit()

        setModuleName("top level carousel")
        setModuleCampaign("articles")
        setModuleLocation("articles")
        setModuleAction("swipe")
        setClickText("carousel - swipe")
        trackActionCommit("article interactions","", false)
    }

    fun trackAction_newsArticlePagerSwipe(moduleLocation: String, articleId: String, articleTitle: String, swipeRight: Boolean){
        trackActionInit()

        setModuleName("articles navigation")
        setModuleCampaign("articles")
        setModuleLocation(moduleLocation)
        setModuleAction("swipe")
        setArticleTitle(articleTitle)
        setArticleId(articleId)
        if(swipeRight){
            setClickText("article - swipe right")
        } else {
            setClickText("article - swipe left")
        }
        trackActionCommit("article interactions","", false)
    }

    fun trackAction_newsRzArticleCloseSwipe(moduleLocation: String) {
        trackActionInit()
        setClickText("article - swipe close")
        setModuleName("articles navigation")
        setModuleAction("swipe")
        setModuleLocation(moduleLocation)
        setModuleCampaign("articles")
        trackActionCommit("article interactions","", false)
    }

    fun trackAction_newsRzArticleCloseTap(moduleLocation: String) {
        trackActionInit()
        setClickText("article - x close")
        setModuleName("articles navigation")
        setModuleLocation(moduleLocation)
        setModuleAction("click")
        setModuleCampaign("articles")
        trackActionCommit("article interactions","", false)
    }

    fun trackActionShortVideoClicked(videoId: String, videoTitle: String, videoPosition: Int, isAutoPlaying: Boolean) {
        trackActionInit()
        // The module keys are written straight into the context map, and any existing moduleName,
        // moduleLocation or moduleAction is overwritten.
        mContextData.putAll(buildShortVideoClickedModuleParams(videoPosition))
        setVideoId(videoId)
        setVideoTitle(videoTitle)
        setIsPreviewAutoPlaying(isAutoPlaying)
        trackActionCommit("portrait carousel interactions", "", false)
    }

    private fun isVideoStartAction(action: String): Boolean {
        return "liveVideoBrowserExternal" == action ||
                "liveVideoRedButtonExternal" == action ||
                "liveVideoThumbnailExternal" == action ||
                "liveVideoDrawerExternal" == action ||
                "liveVideoNewsExternal" == action ||
                "liveVideoScoresExternal" == action
    }

    /**
     * Returns an empty string unless diagnostics level 4 is on, so it costs nothing in normal
     * runs. Keys are sorted so that dumps of the same data always list in the same order, and
     * empty keys are skipped.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        if (Diagnostics.getInstance().isEnabled(4)) {
            val keys = mContextData.keys
            val sortedKeys = keys.sorted()

            for (key in sortedKeys) {
                if (key.isNotEmpty()) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    } else {
                        sb.append("trackState [")
                    }
                    sb.append(key).append("=").append(mContextData[key])
                }
            }
            sb.append("]")
        }
        return sb.toString()
    }

    /**
     * The argument is epoch seconds, so it is multiplied by 1000 for Date's milliseconds. For
     * example, 86400 becomes 86,400,000 ms, which is "01-02-1970" in UTC. Null, zero and negative
     * values leave airDate unset. The formatter uses the device's default locale and time zone, so
     * the same instant can give a different day on another device.
     */
    fun setVideoPubDate(pubDateEpoch: Long?) {
        if (pubDateEpoch != null && pubDateEpoch > 0) {
            val format = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            putValue("airDate", format.format(Date(pubDateEpoch * 1000)))
        }
    }

    fun setPrimaryTopic(topic: String?) = putValue("primaryTopic", topic)

    fun setRecommenderRequestId(recommenderRequestId: String)= putValue( "recommenderRequestId",  recommenderRequestId)

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
