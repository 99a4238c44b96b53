package com.cydevia.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.WidgetDataCache
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.reactnative.ReactNativeTrackingHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tracking.LoginInfoTrackingHelper
import com.cydevia.tracking.VideoTrackingHelper
import com.cydevia.utils.alerttracking.AlertTrackingDetails

/**
 * Omniture tracking context data for a single page view.
 */
class OmnitureData : Parcelable {
    private var state: String? = null //page name
    private var mShowName: String? = null
    /**
     * Every constructor assigns both maps first, so reading them later never hits an uninitialized
     * lateinit.
     */
    private lateinit var mContextData: HashMap<String,String>
    private lateinit var clonedContextData: HashMap<String,String>
    private var mAlertTrackingDetails: AlertTrackingDetails? = null
    /**
     * hasPrepared, mConference, tournamentName and mAlertTrackingDetails are never parcelled.
     */
    private var hasPrepared = false
    private var mConference: String? = null
    private var tournamentName: String? = null

    // --- Video stream fields ---
    var stationCode: String? = null
        /**
         * Only this class can assign the stream fields. They are restored from the parcel
         * alongside the context map.
         */
        private set
    var streamEntitlement: String? = null
        private set

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OmnitureData> = object : Parcelable.Creator<OmnitureData> {
            override fun createFromParcel(parcel: Parcel): OmnitureData {
                return OmnitureData(parcel)
            }

            override fun newArray(size: Int): Array<OmnitureData?> {
                return arrayOfNulls(size)
            }
        }

        //Page Name
        const val SIGNOUT_AA_SUCCESS = "signout-aa-success"
        const val SIGNOUT_MVPD_SUCCESS = "signout-mvpd-success"
        const val NODE_UFC_UNAUTH_PAGE = "ufc bracket login"
        const val NODE_UCL_UNAUTH_PAGE = "ucl bracket login"
        const val NODE_MANAGE_POOL_INVITE_ENTRANTS = "manage pool invite entrants"
        const val NODE_MANAGE_POOL_INVITE_MANAGERS = "manage pool invite managers"
        const val NODE_CREATE_POOL_PAGE_1 = "create pool page 1"
        const val NODE_CREATE_POOL_PAGE_2 = "create pool page 2"
        const val NODE_CREATE_POOL_PAGE_3 = "create pool page 3"
        const val NODE_CREATE_POOL_CONFIRMATION = "create pool confirmation"
        const val NODE_ELIMINATION_NOTIFICATIONS = "elimination notifications"
        const val NODE_OPM_POOL_SETTINGS_VIEW_MANAGER = "opm pool settings view manager"
        const val NODE_OPM_POOL_SETTINGS_VIEW_MEMBER = "opm pool settings view member"
        const val NODE_OPM_TOOLS = "opm tools"
        const val NODE_OPM_USER_SETTINGS_MANAGER = "opm user settings manager"
        const val NODE_OPM_USER_SETTINGS_PARTICIPANT = "opm user settings participant"
        const val NODE_OPM_MAKE_PICKS = "opm make picks"
        const val NODE_OPM_MATCHUP_ANALYSIS = "opm matchup analysis"
        const val NODE_OPM_PICK_EM_STANDINGS_OVERALL = "opm pickem standings overall"
        const val NODE_OPM_PICK_EM_STANDINGS_PRIOR_WEEK = "opm pickem standings prior week"
        const val NODE_OPM_PICK_EM_STANDINGS_CURRENT_WEEK = "opm pickem standings current week"
        const val NODE_OPM_SURVIVOR_STANDINGS_PRIOR_ACTIVE =
            "opm survivor standings prior round active"
        const val NODE_OPM_SURVIVOR_STANDINGS_PRIOR_ELIMINATED =
            "opm survivor standings prior round eliminated"
        const val NODE_OPM_SURVIVOR_STANDINGS_CURRENT_ACTIVE =
            "opm survivor standings current round active"
        const val NODE_OPM_SURVIVOR_STANDINGS_CURRENT_ELIMINATED =
            "opm survivor standings current round eliminated"
        const val NODE_OPM_FINANCE_SURVIVOR_USER_PLAYER = "opm finance survivor user player"
        const val NODE_OPM_FINANCE_SURVIVOR_MANAGER_PLAYER =
            "opm finance survivor manager player"
        const val NODE_LEAGUE_ROSTERS = "league rosters"
        const val NODE_LEAGUE_PLAYER_STATS = "league player stats"
        const val NODE_LEAGUE_DRAFT_HOME = "league draft home"
        const val NODE_LEAGUE_DEPTH_CHART = "league depth chart"
        const val NODE_LEAGUE_SCHEDULE = "league schedule"
        const val NODE_LEAGUE_TRANSACTIONS = "league transactions"
        const val NODE_LEAGUE_DRAFT_SUMMARY = "league draft summary"
        const val NODE_LEAGUE_NEWS = "league news"
        const val NODE_LEAGUE_HOME = "league home"
        const val NODE_LEAGUE_DRAFT = "league draft"
        const val NODE_LEAGUES = "leagues"
        const val NODE_FAVORITE_LEAGUE_LOGIN_ADD_SCORE_VIEW = "favorite league - login add scoreView"
        const val NODE_FEATURED_GAME_CHANGE = "featured game change"
        const val NODE_MY_STANDINGS = "my standings"
        const val NODE_PLAYER_PROFILE_BIO = "player page - profile"
        const val NODE_PLAYER_PROFILE_STATISTICS = "player page - statistics"
        const val NODE_PLAYER_PROFILE_GAMELOG = "player page - gamelog"
        const val NODE_PLAYER_PROFILE_NEWS = "player page - news"
        const val NODE_TEAM_PAGE_SCHEDULE = "team page - schedule"
        const val NODE_TEAM_PAGE_ROSTER = "team page - roster"
        const val NODE_TEAM_PAGE_NEWS = "team page - news"
        const val NODE_TEAM_PAGE_DEPTH_CHART = "team page - depth chart"
        const val NODE_TEAM_PAGE_TRANSACTIONS = "team page - transactions"
        const val NODE_TEAM_PAGE_PLAYER_STATS = "team page - player statistics"
        const val NODE_TEAM_PAGE_STATISTICS = "team page - team statistics"
        const val NODE_TEAM_PAGE_TWEETS = "team page - tweets"
        const val NODE_TEAMS_LIST = "teams list"
        const val NODE_TEAMS_GOLF = "golfer/driver List"
        const val NODE_PREFERENCES_LEAGUE_PREFERENCES = "preferences - league priority"
        const val NODE_PREFERENCES_TEAM_LIST = "preferences - team list"
        const val NODE_PREFERENCES_RECOMMENDED = "preferences - recommended"
        const val NODE_SETTINGS_MY_TEAMS = "settings my teams"
        const val NODE_ALL_STANDINGS = "all standings"
        const val NODE_SETTINGS_ALERTS_SOCCER = "settings alerts soccer"
        const val NODE_SETTINGS_ALERTS_LEAGUES = "settings alerts leagues"
        const val NODE_SETTINGS_ALERTS_TEAM = "settings team notifications"
        const val NODE_SETTINGS_ALERTS_FANTASY = "settings alerts fantasy"
        const val NODE_SETTINGS_ALERTS_EVENT = "settings event notifications"
        const val NODE_SETTINGS_ALERTS = "settings alerts"
        const val NODE_SETTINGS_DATA_USAGE = "settings data usage"
        const val NODE_SETTINGS_LOGIN = "settings login"
        const val NODE_SETTINGS_ABOUT = "settings about"
        const val NODE_SETTINGS_CBS_SPORTS_NETWORK_PROVIDER = "settings choose network provider"
        const val NODE_PICKS_TAB = "picks tab"
        const val NODE_PICKS_TAB_FIRST_FILTER = "picks tab first filter"
        const val NODE_PICKS_TAB_TOP_PICKS_FILTER = "picks tab top picks filter"
        const val NODE_PICKS_TAB_FAVORITE_PICKS_FILTER = "picks tab favorites picks filter"
        const val NODE_PICKS_TAB_EXPERT_PICKS_FILTER = "picks tab expert picks filter"
        const val NODE_CLEARED_FOR_PICKS = "pick em cleared for picks"
        const val NODE_CONFIRMATION = "pick em your entry has been submitted confirmation"
        const val NODE_CONSENSUS_PICKS = "pick em consensus picks"
        const val NODE_LOCKED_POOL_NO_PICKS_MADE = "pick em locked pool no picks made"
        const val NODE_MATCH_UP_DETAILS = "pick em match up details"
        const val NODE_LOCKED_POOL_ENTRY_STATUS = "pick em locked pool entry status"
        const val NODE_AUCTION_TO_CONFIRMATION = "auction to confirmation"
        const val NODE_SCORES = "scores"
        const val NODE_SCHEDULE = "schedule"
        const val NODE_SCORES_VIEW_HIGHLIGHTS = "scores - highlights view"
        const val NODE_SCORES_CLICK_HIGHLIGHTS = "scores - highlights click"
        const val NODE_TFS_SPORTS_TAB = "tfs sports tab"
        const val NODE_VIDEO_UPCOMING_EVENT = "video - upcoming event"
        const val NODE_STANDINGS = "standings"
        const val NODE_STANDINGS_ACTUAL = "standings-actual"
        const val NODE_SUBSCRIPTION_MARKETING_PAGE = "subscription marketing page"
        const val NODE_RANKINGS = "rankings"
        const val NODE_AUCTION_TO_LOBBY = "auction to lobby"
        const val NODE_LEAGUE_DETAILS = "league details"
        const val NODE_LIVE_DRAFT = "live draft"
        const val NODE_LEAGUE_SETTINGS_SETTINGS = "league settings settings"
        const val NODE_MY_TEAM = "my team"
        const val NODE_PODCASTS_LIST = "podcasts - list"
        const val NODE_PODCASTS_DETAILS = "podcasts - details"
        const val NODE_OPM_HIDE_SHOW = "opm hide show"
        const val NODE_OPM_SPECIFIC_NOTIFICATIONS = "opm specific notifications"
        const val NODE_OPM_PLAYER_SEARCH = "opm player search"
        const val NODE_OPM_LOBBY = "opm lobby"

        //Variables used in Page naming
        const val VARIABLE_ACTION = "{action}"
        const val OMNITURE_ALL_CLICK_TEXT = "all - key moments"
        const val OMNITURE_GOALS_CLICK_TEXT = "goals - key moments"
        private const val NORTHSTAR_CLICK_TEXT_CLOSE = "|close"
        const val NORTH_STAR_CLICK_TEXT = "northstar|"
        private const val REGISTRATION_SUCCESSFUL_CLICK_TEXT = "register"

        //Omniture siteEdition
        private const val SITE_EDITION_US = "us"

        //Page type and orientation
        const val PAGE_TYPE = "pageType"
        const val VALUE_PORTRAIT = "portrait"
        const val VALUE_LANDSCAPE = "landscape"

        //NorthStar location property
        private const val NORTH_STAR_MODULE_LOCATION_LARGE = "north star promo - large"
        const val NORTH_STAR_MODULE_LOCATION_STANDARD = "north star promo - standard"

        //Preferences Carousel
        const val PREFERENCES_MODULE_LOCATION = "preferences"
        const val PREFERENCES_INTERACTIONS = "preferences interactions"
        private const val PREFERENCES_TOGGLE_ON = "preferences_on"
        private const val PREFERENCES_TOGGLE_OFF = "preferences_off"

        //Portrait Carousel
        private const val PORTRAIT_CAROUSEL = "portrait carousel"
        const val PORTRAIT_CAROUSEL_INTERACTIONS = "portrait carousel interactions"

        //Team Favorites Tracking
        private const val TEAM_FAVORITES_INTERACTIONS = "team favorites interactions"
        const val TEAM_FAVORITES_SCROLL_25_PERCENT = "team favorites scroll25"
        const val TEAM_FAVORITES_SCROLL_50_PERCENT = "team favorites scroll50"
        const val TEAM_FAVORITES_SCROLL_100_PERCENT = "team favorites scroll100"
        const val TRACK_EVENT_SCROLL_100_PERCENT = "scroll 100 percent"

        //OPM and picks module properties
        const val OPM_MODULE_CAMPAIGN = "opm"
        const val OPM_STANDINGS_MODULE_NAME = "opm standings"
        const val OPM_STANDINGS_MODULE_LOCATION = "game selection"
        const val PICKS_MODULE_LOCATION_GAME_LOBBY = "games lobby"
        const val PICKS_HOME_INTERACTION = "picks home interaction"

        //Scores' screen FavoritesScoreView
        const val SCORES_FAVORITES_ENABLED = "favoritesScoreView"

        //Score Highlight data
        const val SCORE_HIGHLIGHT_DISPLAY_OPTION = "ScoreHighlightDisplayOption"
        const val SCORE_HIGHLIGHT_FAVORITE = "ScoreHighlightFavorite"

        // Page naming addition
        private const val VARIABLE_SHOW = "{show_name}"
        private const val VARIABLE_LEAGUE = "{league}"
        private const val VARIABLE_TOURNAMENT = "{tournament}"

        //Media Position Tracker
        private const val MEDIA_POSITION_SITE_THEME = "siteTheme"
        private const val MEDIA_POSITION_VIDEO_PROVIDER = "videoProvider"
        private const val MEDIA_POSITION_VIDEO_VOD = "videoVod"
        private const val MEDIA_POSITION_VIDEO_ENTITLEMENT = "videoEntitlement"
        private const val MEDIA_POSITION_SITE_THEME_DARK = "dark"
        private const val MEDIA_POSITION_SITE_THEME_LIGHT = "light"
        private const val MEDIA_POSITION_ENTITLEMENT_ALE = "ALE"
        const val MEDIA_POSITION_AUTOPLAY_CONTEXTUAL = "Autoplay (Contextual video from within the app)"

        private const val OPTIMIZELY_OMNITURE_KEY = "optimizelyExp"
        private const val SPORT_GENDER = "sportGender"

        const val VALUE_MEDIA_PLAYLIST_NA = "na"
        const val VALUE_MEDIA_PLAYLIST_SELECTED = "selected"
        const val VALUE_MEDIA_PLAYLIST_CONTINUOUS = "continuous"
        const val VALUE_MEDIA_PLAYLIST_FIRST = "first"

        const val VALUE_SITE_THEME_ACTIVE_DARK = "dark"
        const val VALUE_SITE_THEME_ACTIVE_LIGHT = "light"

        private const val SCOREBOARD_FEATURED_GAME = "featured game - "
        private const val SCOREBOARD_INTERACTION_COLLAPSE = "collapse"
        private const val SCOREBOARD_INTERACTION_EXPAND = "expand"

        //Context data keys
        private val TAG = "OmnitureData"
        const val SITE_CODE = "siteCode"
        const val SITE_EDITION = "siteEdition"
        const val SITE_TYPE = "siteType"
        const val SITE_PRIMARY_RSID = "sitePrimaryRsid"
        private const val PAGE_VIEW_GUID = "pageViewGuid"
        const val SITE_SECTION = "siteSection"
        const val SITE_HIER = "siteHier"

        //Team Tracking
        private const val TEAM_ID = "teamId"
        private const val TEAM_IDS = "teamids"
        private const val TEAM_NAME = "teamName"

        //Twitter Details
        private const val TWEET_ID = "tweetId"
        private const val TEAM_ARENA = "teamArena"

        //Brackets Tournament Tracking
        const val PAGE_NAME_BRACKETS_HIDE_SHOW = "/brackets/hide-show-pools"

        //Whether the user allows performance tracking
        private val performanceConsentAllowed = ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)

        // React Native param that is not tracked
        private const val RN_PARAM_SCREEN = "screen"

        // In-App Automation interaction flag
        private var isInAppAutomationInteraction: Boolean = false
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other. Nulls were written as "", so a null state, show name, station code or
     * entitlement comes back as an empty string.
     */
    constructor(parcelIn: Parcel) {
        mContextData = HashMap()
        clonedContextData = HashMap()
        state = parcelIn.readString()
        mShowName = parcelIn.readString()
        // Only the page name, show name, context map and stream fields are parcelled. The alert
        // details, conference, tournament name and hasPrepared come back at their defaults, and
        // clonedContextData comes back empty.
        parcelIn.readMap(mContextData, HashMap::class.java.classLoader)
        stationCode = parcelIn.readString()
        streamEntitlement = parcelIn.readString()
    }

    /**
     * Omniture data for an ontology entry, optionally scoped to a league.
     *
     * @param tag Refers to the key in the omniture ontology
     */
    @JvmOverloads
    constructor(
            tag: String,
            league: String?,
            product_line: String?,
            useLeagueChannel: Boolean = true, convertLeagueToOmnitureChannel: Boolean = true) {
        // Both maps are assigned before the try, so they exist even when initialization throws.
        // The helpers called from initDefaultContextData write into mContextData through this
        // instance.
        mContextData = HashMap()
        clonedContextData = HashMap()
        try {

            initDefaultContextData()

            // For a tag missing from the ontology, state stays null and no site section, hierarchy
            // or page type is set. Only the default and app context data are recorded.
            val values = OmnitureOntology.getInstance()[tag]
            if (values != null) {
                val siteType: String? = values["Project"]
                val channel = values["Feature"]
                val siteHier = values["Sub Feature"]
                var product_line_val = values["Product Line"]
                val serviceLevel = values["Service Level"]
                state = values["pageName"]

                var mowledoChannel: String?
                var dynamicSiteHier = siteHier
                if (league != null) {
                    // convertLeagueToOmnitureChannel false means the league string is used as
                    // given, both as the channel and as the {league} replacement.
                    val leagueChannel = if (convertLeagueToOmnitureChannel) {
                        Constants.omnitureChannelFromLeague(league)
                    } else {
                        league
                    }
                    mowledoChannel = leagueChannel

                    // With useLeagueChannel false, the channel comes from the ontology's "Channel"
                    // entry. The {league} placeholders in Sub Feature and pageName are still
                    // filled with the league channel.
                    if (!useLeagueChannel) {
                        mowledoChannel = values["Channel"]
                    }

                    dynamicSiteHier = dynamicSiteHier?.replace(VARIABLE_LEAGUE, leagueChannel)
                    state = state?.replace(VARIABLE_LEAGUE, leagueChannel)
                } else {
                    mowledoChannel = values["Channel"]
                }

                // The caller's product line is only a fallback. It is used when the ontology has
                // no Product Line or an empty one.
                if (product_line != null && (product_line_val == null || product_line_val.isEmpty())) {
                    product_line_val = product_line
                }

                // Unlike siteHier, siteSection keeps every slot, even if some are empty. A null
                // part becomes the text "null" and an empty part leaves an empty slot. For
                // example, Project "app", channel "nfl", Product Line "", Service Level "free",
                // Feature "news" and Sub Feature "list" give "app|nfl||free|news|list".
                val totalSiteHier = "$siteType|$mowledoChannel|$product_line_val|$serviceLevel|$channel|$dynamicSiteHier"
                setSiteSection(totalSiteHier)

                // siteHier drops null or empty parts along with their separator. The same example
                // gives "app|nfl|free|news|list".
                val generatedSiteName = buildString {
                    if (!siteType.isNullOrEmpty()) append(siteType)
                    if (!mowledoChannel.isNullOrEmpty()) {
                        append('|')
                        append(mowledoChannel)
                    }
                    if (!product_line_val.isNullOrEmpty()) {
                        append('|')
                        append(product_line_val)
                    }
                    if (!serviceLevel.isNullOrEmpty()) {
                        append('|')
                        append(serviceLevel)
                    }
                    if (!channel.isNullOrEmpty()) {
                        append('|')
                        append(channel)
                    }
                    if (!dynamicSiteHier.isNullOrEmpty()) {
                        append('|')
                        append(dynamicSiteHier)
                    }
                }
                setSiteHier(generatedSiteName)
                setPageType(values["Page Type"])
            }
            // Also runs inside initDefaultContextData. It runs here again after the ontology
            // values, and still runs when the tag was not found.
            initAppContextTrackingData()
        } catch (e: Exception) {
            // A failure anywhere above is only logged. The object is still built with whatever was
            // put before the exception.
            Diagnostics.w(TAG, e)
        }
    }

    /**
     * React Native pages whose params come from the RN bridge.
     * Applies the RN params on top of the default context data.
     */
    private constructor(reactNativeParams: Map<String, Any?>) {
        mContextData = HashMap()
        clonedContextData = HashMap()
        // The page name is taken before the try, so it survives a failure in
        // initDefaultContextData.
        state = ReactNativeTrackingHelper.coerceTrackingValue(reactNativeParams["pageName"])
        try {
            initDefaultContextData()
        } catch (e: Exception) {
            Diagnostics.w(TAG, e)
        }

        // RN params are applied after the defaults and regardless of whether the defaults failed.
        // They are therefore written last.
        applyReactNativeParams(reactNativeParams)
    }

    private fun applyReactNativeParams(reactNativeParams: Map<String, Any?>) {
        for ((key, value) in reactNativeParams) {
            // Only "screen" is skipped. "pageName" is also sent as a context value besides
            // becoming state.
            if (key == RN_PARAM_SCREEN) continue
            putValue(key, ReactNativeTrackingHelper.coerceTrackingValue(value), true)
        }
    }

    private fun initDefaultContextData() {
        putValue(SITE_CODE, "cydevia")
        putValue(SITE_TYPE, "native app")
        putValue("brandPlatformId", "cydevia_app_android")
        putValue(SITE_PRIMARY_RSID, "cbsicbssportsapp")
        putValue(PAGE_VIEW_GUID, ViewGuidProvider.getInstance().get())
        addAbTestTracking()
        // These helpers receive this instance and add their own keys, so mContextData must already
        // be assigned.
        LoginInfoTrackingHelper.addTrackingInfo(this)
        VideoTrackingHelper.addTrackingInfo(this)
        initAppContextTrackingData()
    }

    private fun initAppContextTrackingData() {
        //scores layouts: layout theme 1 is reported as abbreviated
        putValue(
            "siteScoreView",
            if (Preferences.getScoresLayoutTheme(SportCaster.getInstance()) == 1) "abbr" else "full"
        )
        // Boolean settings are reported as "1" or "0" strings.
        putValue("siteBreakingNewsEnabled", if (AlertsManager.hasBreakingNewsAlertEnabled()) "1" else "0")
        putValue("siteTopStoriesEnabled", if (AlertsManager.isTopStoriesEnabled()) "1" else "0")
        // Width and height are in density-independent pixels from the current configuration, so
        // they change with rotation.
        putValue("densityBasedScreenWidth", SportCaster.getInstance().resources.configuration.screenWidthDp.toString())
        putValue("densityBasedScreenHeight", SportCaster.getInstance().resources.configuration.screenHeightDp.toString())
    }

    /**
     * The write order must stay in step with the Parcel constructor: state, mShowName,
     * mContextData, stationCode, streamEntitlement.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (state != null) {
            dest.writeString(state)
        } else {
            // Null is written as "" so the reader always finds a string in this slot. After a
            // round trip the value is "" rather than null.
            dest.writeString("")
        }
        if (mShowName != null) {
            dest.writeString(mShowName)
        } else {
            dest.writeString("")
        }
        dest.writeMap(mContextData)
        if (stationCode != null) {
            dest.writeString(stationCode)
        } else { dest.writeString("") }
        if (streamEntitlement != null) {
            dest.writeString(streamEntitlement)
        } else { dest.writeString("") }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    private fun setMyTeamSize() {
        // Counts followed teams and golfers together. For example, 3 team ids and 2 golfer ids
        // report "5".
        putValue("siteMyTeamNum", (FavoritesManager.getInstance().teamIds.size + FavoritesManager.getInstance().golferIds.size).toString())
    }

    private fun setWidgetData() {
        putValue("siteWidgetCount", WidgetDataCache.getInstance().totalWidgetCount.toString())
    }

    private fun setLocationData() {
        // Only coarse location is checked, and only as a granted / not granted flag.
        val status = ContextCompat.checkSelfPermission(SportCaster.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)

        if (status == PackageManager.PERMISSION_GRANTED) {
            putValue("siteLocationEnabled", "1")
        } else {
            putValue("siteLocationEnabled", "0")
        }
    }

    private fun setDarkMode() {
        putValue("siteThemeActive", if (Configuration.isDarkTheme()) "dark" else "light")
    }

    private fun setFlyGeo() {
        val dma = AdSetup.getDma()

        val debugCountry = com.cydevia.settings.debug.DebugSettingsRepository.getDebugFlyGeoCountry()
        // Each value is resolved on its own. A debug override wins, then the ad DMA value, then
        // the literal "appnull". The three keys can therefore mix sources, for example a debug
        // country with the DMA's region.
        val country = debugCountry ?: dma?.countryCode ?: "appnull"

        val debugRegion = com.cydevia.settings.debug.DebugSettingsRepository.getDebugFlyGeoRegion()
        val region = debugRegion ?: dma?.regionCode ?: "appnull"

        val debugDmaId = com.cydevia.settings.debug.DebugSettingsRepository.getDebugFlyGeoDmaId()
        val dmaId = debugDmaId ?: dma?.dmaId ?: "appnull"

        // These keys go through putRawValue rather than putValue.
        putRawValue("geoCountry", country)
        putRawValue("geoRegion", region)
        putRawValue("geoDma", dmaId)
    }
}
