package com.cydevia.utils

import android.os.Parcelable
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.MobileCore
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.tracking.LoginInfoTrackingHelper
import java.util.HashMap
import java.util.Locale

class OmnitureData() : Parcelable {
    private var mShowName: String? = null
    private var mContextData = HashMap<String, String>()
    private var clonedContextData = HashMap<String, String>()
    private var mConference: String? = null
    private var state: String? = null
    private var hasPrepared: Boolean = false
    private var tournamentName: String? = null

    companion object {
        private val TAG = OmnitureData::javaClass.name
        private val performanceConsentAllowed = true

        // When this flag is "true", prepare() marks the tracking data as an in-app automation interaction.
        var isInAppAutomationInteraction = false;
    }

    private fun prepare() {
        // The flag is set before any substitution, so if a step below throws, the exception is
        // logged by trackActionInit and prepare is never retried for this instance.
        hasPrepared = true
        // Replace the placeholders in siteHier, siteSection and state with the values set after construction
        if (null != mShowName) {
            // Show name and tournament are substituted before the conference and context-data
            // placeholders, across siteHier, siteSection and state alike.
            prepareVariableText("{show_name}", mShowName!!)
        }
        if (null != tournamentName) {
            prepareVariableText("{tournament}", tournamentName!!)
        }

        if (null != mConference) {

            if (null != mContextData["siteHier"]) {
                setSiteHier(mContextData["siteHier"]!!.replace("{conference}", mConference!!))
            }

            if (null != mContextData["siteSection"]) {
                setSiteSection(mContextData["siteSection"]!!.replace("{conference}", mConference!!))
            }

            // Only state gets the context-data placeholders below; siteHier and siteSection are
            // handled only for show name, tournament and conference.
            state = state?.replace("{conference}", mConference!!)
        }

        if (null != mContextData["teamName"]) {
            // Placeholders keep their spaces, e.g. state "nfl|{team name}|news" with teamName
            // "Bills" becomes "nfl|Bills|news".
            state = state?.replace("{team name}", mContextData["teamName"]!!)
        }
        if (null != mContextData["playerName"]) {
            state = state?.replace("{player name}", mContextData["playerName"]!!)
        }
        if (null != mContextData["expertName"]) {
            state = state?.replace("{expert name}", mContextData["expertName"]!!)
        }
        if (null != mContextData["articleTitle"]) {
            state = state?.replace("{story title}", mContextData["articleTitle"]!!)
        }
        if (null != mContextData["week"]) {
            state = state?.replace("{week}", mContextData["week"]!!)
        }
        // The page name is set only after every placeholder above has been replaced, and only when
        // state is non-null.
        state?.let {
            setPageName(it)
        }
        // The flag lives in the companion object, so it is shared by all instances, and it is read
        // here only once per instance because of hasPrepared.
        if(isInAppAutomationInteraction) {setInAppAutomationInteraction()}
        putValue("siteEdition", "us")
        // Because prepare runs once, the bucket number is the one read on the first tracked action
        // of this instance.
        putValue("abTestBucketId", UserManager.getAbTestBucketNumber().toString())
    }

    private fun prepareVariableText(pattern: String, replacementValue: String) {
        if (null != mContextData["siteHier"]) {
            setSiteHier(mContextData["siteHier"]!!.replace(pattern, replacementValue))
        }
        if (null != mContextData["siteSection"]) {
            setSiteSection(mContextData["siteSection"]!!.replace(pattern, replacementValue))
        }
        state = state?.replace(pattern, replacementValue)
    }

    fun trackActionInit() {
        //The sports launch/event consent status takes precedence over anything under 18
        val isPerformanceConsentAllowed = performanceConsentAllowed
        // When consent is off or the user is under 18, nothing is prepared or snapshotted, and
        // trackActionCommit returns just as early, so no data is sent.
        if (!isPerformanceConsentAllowed || UserManager.isUserUnder18()) {
            return
        }

        try {
            if (!hasPrepared) {
                prepare()
            }
        } catch (ex: Exception) {
            Diagnostics.e(TAG, ex)
        }

        // Transient data is applied on every init, after prepare, so it becomes part of the
        // snapshot below.
        setTransientData()
        // A fresh copy of the base data, taken before any per-action values are added;
        // trackActionCommit restores it afterwards so those values do not leak into the next
        // action.
        clonedContextData = HashMap<String, String>(this.mContextData)
    }

    fun trackActionCommit(action: String, value: String?, setValueToOne: Boolean = true) {
        //The sports launch/event consent status takes precedence over anything under 18
        val isPerformanceConsentAllowed = performanceConsentAllowed
        if (!isPerformanceConsentAllowed || UserManager.isUserUnder18()) {
            return
        }

            // A null value sends nothing, but the action key is still cleared and the snapshot
            // restored. An empty value with setValueToOne false still sends.
            if (value != null) {
                try {
                    if (setValueToOne) {
                        putValue(value, "1")
                    }
                    // Failures from the tracking calls or the debug output are logged and
                    // swallowed; the cleanup below still runs.
                    MobileCore.trackAction(action, mContextData)
                    Audience.signalWithData(mContextData,null)
                    if (Diagnostics.getInstance().isEnabled()) {
                        Diagnostics.d(TAG, "$action with ${this}")
                        if(DebugSettingsRepository.isOmnitureDebugEnabled()) {
                        showOmnitureMessage("$action with ${this}")
                        }
                    }
                } catch (ex: Exception) {
                    Diagnostics.e(TAG, ex)
                }
            }

        putValue(action, null)
        value?.let { putValue(it, null) }
        // After this, mContextData and clonedContextData are the same map until the next
        // trackActionInit makes a new copy.
        mContextData = clonedContextData
    }

    fun trackAction_newsScroll(moduleLocation: String, clickText: String) {
        trackActionInit()
        putRawValue("moduleAction", "scroll")
        putRawValue("moduleName", "newsfeed interactions")
        setClickText(clickText)
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("moduleCampaign", "newsfeed")
        // The empty value means no event key is set to "1", but the action is still sent.
        trackActionCommit("newsfeed interactions", "",false)
    }

    fun trackAction_newsFilterClick(moduleLocation: String, clickText: String ="newsfeed filter selection") {
        trackActionInit()
        putRawValue("moduleAction", "click")
        putRawValue("moduleName", "newsfeed interactions")
        setClickText(clickText)
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("moduleCampaign", "newsfeed")
        trackActionCommit("newsfeed interactions", "",false)
    }

    fun trackAction_newsFilterMoreLessClick(isMoreSports: Boolean) {
        trackActionInit()
        setModuleCampaign("newsfeed")
        setModuleName("newsfeed interactions")
        if (isMoreSports) {
            setModuleLocation("more sports")
            setClickText("newsfeed filters more sports")
            setModuleAction("expand")
        } else {
            setModuleLocation("less sports")
            setClickText("newsfeed filters less sports")
            setModuleAction("collapse")
        }
        trackActionCommit("newsfeed interactions", "",false)
    }

    fun trackAction_NewsVideoCarouselClick(carouselName:String, videoTitle: String, zeroBasedIndexOfVideo:Int) {
        // moduleName=[carouselName]-[carouselIndexWithinModule]
        // moduleLocation=[videoTitle]
        // moduleAction=click
        // moduleCampaign=newsfeed
        // Note: the carousel index is one-based, so we'll add 1 to the zero-based index value that we were passed.
        val moduleName = String.format("%s-%s", carouselName.lowercase(Locale.ROOT), zeroBasedIndexOfVideo + 1)
        // Index 0 of "Top Plays" gives moduleName "top plays-1".
        trackActionInit()
        putRawValue("moduleAction", "click")
        putRawValue("moduleName", moduleName)
        putRawValue("moduleLocation", videoTitle.lowercase(Locale.ROOT))
        putRawValue("moduleCampaign", "newsfeed")
        trackActionCommit("newsfeed interactions", "",false)
    }

    fun trackAction_NewsVideoClick(videoTitle: String) {
        // moduleName=non-carousel
        // moduleLocation=[videoTitle]
        // moduleAction=click
        // moduleCampaign=newsfeed
        trackActionInit()
        putRawValue("moduleAction", "click")
        putRawValue("moduleName", "non-carousel")
        putRawValue("moduleLocation", videoTitle.lowercase(Locale.ROOT))
        putRawValue("moduleCampaign", "newsfeed")
        trackActionCommit("newsfeed interactions", "",false)
    }

    fun trackAction_KeyEventClicked(moduleLocation: String, playerId : String?){
        // moduleName=game tracker
        // moduleAction=click
        // clickText = player info
        // playerId = [playerId]
        // moduleLocation=[moduleLocation]
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("click")
        setClickText("player info")
        setPlayerId(playerId)
        putRawValue("moduleLocation", moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("trackClick", "",false)
    }

    fun trackAction_TeamFormClicked(moduleLocation: String, leagueId: Int, gameId: String?){
        // moduleName = game tracker
        // moduleAction = click
        // clickText = matchup row
        // gameCode = [gameId]
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("click")
        setClickText("matchup row")
        setGameCode(gameId)
        // League id is turned into a league description and then into its tracking channel name.
        setTeamArena(Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(leagueId)))
        putRawValue("moduleLocation",moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("trackClick", "",false)
    }

    fun trackAction_GameTrackerViewTableClick(moduleLocation: String) {
        // Game Tracker View Table Button Module
        // moduleName = game tracker
        // moduleAction = click
        // clickText = view table
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("click")
        setClickText("view table")
        putRawValue("moduleLocation",moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("trackClick", "",false)
    }

    fun trackAction_GameTrackerTableTeamClick(moduleLocation: String, clickText: String, leagueId: Int, teamId: String, teamName: String) {
        // Game Tracker Table Team Module
        // moduleName = game tracker
        // moduleAction = click
        // clickText = [clickText]
        // teamArena = [league]
        // teamId = [teamId]
        // teamName = [teamName]
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("click")
        setClickText(clickText)
        setTeamArena(Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(leagueId)))
        setTeamId(teamId)
        setTeamName(teamName)
        putRawValue("moduleLocation",moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("trackClick", "",false)
    }

    fun trackAction_gameTrackerArticleBlurbClick(moduleLocation: String) {
        // Game Tracker Article Blurb Module
        // moduleName = game tracker
        // moduleAction = click
        // clickText = article
        // moduleLocation = [moduleLocation]
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("click")
        setClickText("article")
        putRawValue("moduleLocation",moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("trackClick", "",false)
    }

    fun trackAction_newsPodcastClick(podcast: String) {
        // Tracks the click on a newsfeed podcast
        trackActionInit()
        putRawValue("moduleAction", "click")
        setModuleName("newsfeed interactions")
        // Unlike the ROOT lowercasing elsewhere, this lowercases with the device's default locale,
        // so the result can differ by locale.
        setModuleLocation("podcast-" + podcast.lowercase(Locale.getDefault()))
        putRawValue("moduleCampaign", "newsfeed")
        setClickText("newsfeed podcast")
        trackActionCommit("newsfeed interactions", "",false)
    }

    fun trackAction_Widget_Added(type:String?, section:String?) {
        trackActionInit()
        setWidgetType(type)
        setWidgetSection(section)
        trackActionCommit("trackAddWidget","trackAddWidget")
    }

    fun trackAction_WatchListAdd() {
        trackActionInit()
        trackActionCommit("trackWatchListAdd","pageEventWatchlistAdd")
    }

    fun trackAction_WatchListRemove() {
        trackActionInit()
        trackActionCommit("trackWatchListRemove","pageEventWatchlistRemove")
    }

    fun trackAction_WatchVideoReminderClick() {
        trackActionInit()
        trackActionCommit("trackRemindMeAlert", "",false)
    }

    /**
     * This function allows a caller to provide a custom lambda with addTrackingValues. The callback
     * should set moduleName, moduleLocation and so on.
     * trackActionInit() is called before addTrackingValues and the trackActionCommit() is called at the end.
     * The trackActionCommit call has setValueToOne param set to 'false'.
     * It's recommended to use trackXXX functions instead of calling trackAction() directly.
     * e.g.
     * trackAction ("SomeAction") {
     *      moduleName = "Abcd"
     *      moduleLocation = "efgh"
     * }
     */
    fun trackAction(actionInteraction:String, addTrackingValues: () -> Unit) {
        trackActionInit()
        // Values set in the lambda go only into the per-action data and are dropped when the
        // commit restores the snapshot.
        addTrackingValues()
        trackActionCommit(actionInteraction, "", false)
    }

    fun trackAction_ScoreboardClick(moduleLocation: String, league: String?) {
        // league may be null
        val clickText = (league?.let { "scoreboard|{league}".replace("{league}", Constants.omnitureChannelFromLeague(it)) } ?: "scoreboard interaction")
        trackActionInit()
        setClickText(clickText)
        putRawValue("moduleName", "score board")
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("moduleAction", "click")
        trackActionCommit(clickText, "",false)
    }

    fun trackAction_MoreMyTeamsTeamClick(teamId: String, teamName: String) {
        trackActionInit()
        val clickText = teamName.lowercase(Locale.getDefault())
        setClickText(clickText)
        setTeamId(teamId)
        setTeamName(teamName)
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "my teams")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreMyTeamsClick(clickTextAction: String) {
        // For example, "edit" gives "navigation|main more|my teams|edit".
        val clickText = "navigation|main more|my teams|{action}".replace("{action}", clickTextAction)
        trackActionInit()
        setClickText(clickText)
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "my teams")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreMyTeamsTileClick() {
        // No trackActionInit here, so these values are written into whatever map is current and
        // are kept by the restore at the end of the commit.
        setModuleName("main more navigation")
        setModuleLocation("favorite teams")
        setModuleAction("click")
        setClickText("add team - icon")
        setTeamIds()
        setMyTeamSize()
        trackActionCommit("main more navigation", "",false)
    }

    fun trackAction_MoreLeagueClick(leagueName: String, moduleName: String, moduleLocation: String) {
        trackActionInit()
        val clickText = leagueName.lowercase(Locale.getDefault())
        setClickText(clickText)
        putRawValue("moduleName", moduleName)
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreLessSportsButtonClick(clickTextAction: String, action: String) {
        trackActionInit()
        setClickText(clickTextAction)
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "more")
        putRawValue("moduleAction", action)
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreMyTeamsScroll() {
        trackActionInit()
        setClickText("")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "my teams")
        putRawValue("moduleAction", "swipe")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreSearchExecuted() {
        trackActionInit()
        setClickText("navigation|main more|search")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "search")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreSearchTabSelection(tab: String) {
        trackActionInit()
        // The tab is appended with no separator, so tab "|teams" gives "navigation|main
        // more|search|teams".
        setClickText("navigation|main more|search$tab")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "search")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreSearchResult(tab: String, searchResult: String, teamId: String?, teamName: String?, teamLeague: String?) {
        trackActionInit()
        val clickText = searchResult.lowercase(Locale.getDefault())
        setClickText("navigation|main more|search$tab|$clickText")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "search")
        putRawValue("moduleAction", "click")
        setTeamInfo(teamId, teamName, teamLeague)
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreRecentSearchResult(recentResult: String, teamId: String?, teamName: String?, teamLeague: String?) {
        trackActionInit()
        val clickText = recentResult.lowercase(Locale.getDefault())
        setClickText("navigation|main more|search|recent result|$clickText")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "search")
        putRawValue("moduleAction", "click")
        setTeamInfo(teamId, teamName, teamLeague)
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreClearRecentSearch() {
        trackActionInit()
        setClickText("navigation|main more|search|clear")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "search")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    @JvmOverloads
    fun trackAction_TrackTeamAdd(teamId: String? = null, teamName: String? = null, teamArena: String? = null) {
        trackActionInit()
        // Team values are set only when all three are given; otherwise the action is sent with
        // whatever team values the base data already holds.
        if (teamId != null && teamName != null && teamArena != null) {
            setTeamId(teamId)
            setTeamName(teamName)
            setTeamArena(teamArena)
        }
        trackActionCommit("trackMyTeamAdd", "pageMyTeamAdd")
        // These run after the commit has restored the snapshot, so they clear team values from the
        // base data that later actions start from.
        setTeamId(null)
        setTeamName(null)
        setTeamArena(null)
    }

    @JvmOverloads
    fun trackAction_TrackTeamRemove(teamId: String? = null, teamName: String? = null, teamArena: String? = null) {
        trackActionInit()
        if (teamId != null && teamName != null && teamArena != null) {
            setTeamId(teamId)
            setTeamName(teamName)
            setTeamArena(teamArena)
        }
        trackActionCommit("trackMyTeamRemove", "pageMyTeamRemove")
        setTeamId(null)
        setTeamName(null)
        setTeamArena(null)
    }

    fun trackAction_CBSLogin() {
        trackActionInit()
        // The helper writes its values between init and commit, so they are sent with this login
        // action and then dropped by the restore.
        LoginInfoTrackingHelper.addTrackingInfo(this)
        trackActionCommit("trackLogin", "userEventLoginSuccess")
    }
}
