/*
 * Collects analytics context data for one screen and sends it through the Adobe mobile SDK, either
 * as a state (page view) or as an action, and logs each state's page name to Firebase Analytics. A
 * constructor seeds the map with app defaults and, for a tag found in OmnitureOntology, with site
 * section, site hierarchy, page type and a page name template. Setters then add or drop keys, and
 * prepare fills placeholders such as {league} or {show_name}. Each action method runs between
 * trackActionInit, which snapshots the map, and trackActionCommit, which sends the map and then
 * restores that snapshot. States and actions go out only with performance consent and never for a
 * user under 18.
 */
package com.cydevia.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.MobileCore
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.WidgetDataCache
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.eventmedia.HighlightsHelper
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.reactnative.ReactNativeTrackingHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tracking.LoginInfoTrackingHelper
import com.cydevia.tracking.VideoTrackingHelper
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Omniture tracking context data for a single page view, and the string constants used to name
 * Omniture actions, click texts, fields, modules and campaigns.
 */
class OmnitureData : Parcelable {
    /**
     * Being const val, each value is inlined where it is used, so a changed string reaches a
     * caller only once that caller is recompiled.
     */
    companion object {
        /**
         * Most methods in this class write these same strings as literals instead of reading the
         * constants. Editing a value here therefore changes only the code that reads the constant,
         * not what those methods send.
         */
        const val MODULE_CAMPAIGN_NEWSFEED = "newsfeed"
        const val MODULE_CAMPAIGN_HOMESCORES = "homescores"
        const val MODULE_CAMPAIGN_GAME_TRACKER = "game tracker"
        //KMOMENTS
        const val MODULE_CAMPAIGN_KEY_MOMENTS_SUMMARY = "key moments - summary"
        const val MODULE_CAMPAIGN_KEY_MOMENTS_RECAP = "key moments - recap"
        const val MODULE_CAMPAIGN_KEY_MOMENTS_PLAYER = "key moments - player"
        const val MODULE_CAMPAIGN_OPM = "football pickem"
        const val MODULE_CAMPAIGN_PERSONALIZATION_FAVORITE_TEAMS = "favorite teams"
        const val MODULE_CAMPAIGN_BRACKETS = "brackets"
        const val MODULE_CAMPAIGN_ARTICLES = "articles"

        // Modules (campaigns) with specific clicktexts for each
        const val MODULE_CLICK_TEXT_GT_PREGAME = "gametracker - pregame"
        const val MODULE_CLICK_TEXT_GT_INGAME = "gametracker - ingame"
        const val MODULE_CLICK_TEXT_GT_POSTGAME = "gametracker - postgame"
        /**
         * trackAction_newsScroll and trackAction_newsFilterClick store the click text they receive
         * unchanged. trackAction_newsFilterClick defaults to the same string as
         * CLICK_TEXT_NEWSFEED_FILTER_SELECTION.
         */
        const val CLICK_TEXT_SCROLL50 = "newsfeed scroll50"
        const val CLICK_TEXT_SCROLL_END = "newsfeed scroll end of headline"
        const val CLICK_TEXT_NEWSFEED_FILTER_SELECTION = "newsfeed filter selection"
        const val CLICK_TEXT_NEWSFEED_ARTICLE_SELECTION = "newsfeed article selection"
        const val CLICK_TEXT_NEWSFEED_MORE_SPORTS = "newsfeed filters more sports"
        const val CLICK_TEXT_NEWSFEED_LESS_SPORTS = "newsfeed filters less sports"
        const val CLICK_TEXT_NEWSFEED_ADD_A_TEAM = "newsfeed add a team"
        const val CLICK_TEXT_NEWSFEED_PODCAST = "newsfeed podcast"
        /**
         * Mixed case survives because setClickText stores values raw. Both "see the latest news"
         * scoreboard methods send exactly this text.
         */
        const val CLICK_TEXT_SEE_THE_LATEST_NEWS = "See the Latest News"
        /**
         * Podcast click texts use '|' between their parts, the same separator the composed click
         * texts in this class use.
         */
        const val CLICK_TEXT_PODCASTS_SUBSCRIBE = "podcast|subscribe"
        const val CLICK_TEXT_PODCASTS_SHARE = "podcast|share"
        const val CLICK_SCROLL_100 = "scroll 100 percent"

        // =========== Context Data vars ===========
        const val MEDIA_CONTENT_TAGS = "contentTags"
        const val MEDIA_PLAYLIST_POSITION = "mediaPlaylistPosition"

        // Module names
        const val MANAGER_TOOLS_MODULE = "manager tools"
        /**
         * Holds the same text as MODULE_CAMPAIGN_PERSONALIZATION_FAVORITE_TEAMS. The scoreboard
         * favorites methods write this text as moduleCampaign.
         */
        private const val MODULE_CAMPAIGN_FAVORITE_TEAMS = "favorite teams"

        // context data keys
        private const val MODULE_CAMPAIGN = "moduleCampaign"
        private const val MODULE_ACTION = "moduleAction"
        private const val LEAGUE = "league"

        // private events
        private const val GAME_CODE = "gameCode"
        private const val GAME_TITLE = "gameTitle"
        /**
         * setRegistrationProcessStarted and setRegistrationProcessSuccessful set these keys to "1"
         * outside any init/commit pair, so the keys stay in the map for every later send.
         */
        private const val EVENT_REGISTRATION_STARTED = "eventRegStart"
        private const val EVENT_REGISTRATION_SUCCESS = "eventRegSuccess"

        /**
         * setDarkMode rewrites siteThemeActive and setWidgetData rewrites siteWidgetCount on every
         * transient update, so both reflect the moment of sending.
         */
        private const val FIELD_SITE_THEME_ACTIVE = "siteThemeActive"
        private const val FIELD_WIDGET_COUNT = "siteWidgetCount"

        //personalization
        private const val FAVORITE_TEAMS_COUNT = "siteMyTeamNum"
        /**
         * trackAction_golfUpcomingEventPromoImpression builds its location as "<promoName>
         * <size>". For example, promoName "tour" and the small size give "tour promo - small".
         */
        const val LEADERBOARD_PROMO_MODULE_LOCATION_SM = "promo - small"
        const val LEADERBOARD_PROMO_MODULE_LOCATION_ST = "promo - standard"
        const val MODULE_CLICK_TEXT_DONE = "done"
        const val MODULE_CLICK_TEXT_DO_NOT_SHOW_AGAIN = "do not show again"
        const val MODULE_CLICK_TEXT_FILL_OUT_BRACKETS = "fill out brackets"
        const val MODULE_CLICK_TEXT_ADD_BRACKET = "add bracket"
        const val MODULE_CLICK_TEXT_ENTER_NOW = "enter now"
        const val MODULE_CLICK_TEXT_FULL_BRACKET = "full bracket"
        const val MODULE_CLICK_TEXT_COPY_LINK = "copy link"
        // common actions
        const val ACTION_TOGGLE = "toggle"
        /**
         * trackClick is the action name that trackAction_Click and most game tracker click methods
         * send.
         */
        const val ACTION_CLICK = "trackClick"
        const val CLICK_ACTION_EDIT = "edit"

        // common click texts
        const val CLICK_TEXT_DELETE = "delete"
        const val CLICK_TEXT_CANCEL = "cancel"
        const val CLICK_TEXT_CONTINUE_WITH_SELECTED_TEAMS = "continue with selected teams"
        /**
         * clickText is the key setClickText writes. trackAction_GametrackerClose reads it back to
         * tell a close-icon tap from a swipe.
         */
        private const val CLICK_TEXT_VALUE = "clickText"
        const val INTERACTION_VIDEO_SETTINGS = "video settings interactions"

        //App & MVPD Signin Actions
        private const val ACTION_CBS_LOGIN = "trackLogin"
        private const val ACTION_LOGIN_ALL_ACCESS_COMPLETE = "aa_signin_success"
        private const val ACTION_LOGIN_ADOBE_COMPLETE = "mvpd_signin_success"
        private const val ACTION_LOGOUT_ALL_ACCESS_COMPLETE = "aa_signout_success"
        private const val ACTION_LOGOUT_ADOBE_COMPLETE = "mvpd_signout_success"
        /**
         * Together with the other live video names below, these make up the six names
         * isVideoStartAction accepts. Any other name makes trackAction_VideoStart return without
         * sending.
         */
        const val ACTION_VIDEO_START_LIVE_NEWS_EXTERNAL = "liveVideoNewsExternal"
        const val ACTION_VIDEO_START_LIVE_SCORES_EXTERNAL = "liveVideoScoresExternal"

        /**
         * setLocationData writes "1" here only when coarse location permission is granted, and "0"
         * otherwise.
         */
        const val FIELD_LOCATION_SERVICES_ENABLED = "siteLocationEnabled"

        // followed teams (for personalization)
        const val ACTION_VIDEO_FOLLOW_TEAMS = "follow teams"
        const val ACTION_VIDEO_REMOVE_TEAM = "remove teams"

        //VIDEO INTERACTIONS
        const val CAMPAIGN_VIDEO_INTERACTIONS = "video interactions"
        const val MEDIA_INTERACTIONS = "media interactions"
        const val ACTION_LIVE_VIDEO_EXTERNAL_BROWSER = "liveVideoBrowserExternal"
        const val ACTION_VIDEO_START_LIVE_EXTERNAL_RED_BUTTON = "liveVideoRedButtonExternal"
        const val ACTION_VIDEO_START_LIVE_DRAWER_EXTERNAL = "liveVideoDrawerExternal"
        private const val ACTION_VIDEO_START_LIVE_EXTERNAL_THUMB = "liveVideoThumbnailExternal"
        /**
         * Keys for playback fields. setIsPreviewAutoPlaying writes previewAutoplay as "true" or
         * "false".
         */
        const val FIELD_MEDIA_PLAYLIST_STATE = "mediaPlaylistState"
        const val FIELD_BRAND_PLATFORM_ID = "brandPlatformId"
        const val FIELD_VIDEO_ORIENTATION = "videoOrientation"
        const val FIELD_PREVIEW_AUTOPLAY = "previewAutoplay"
        const val FIELD_LOOP_COUNT = "loopCount"
        const val FIELD_RUNDOWN_MODE = "rundownmode"
        const val FIELD_PIP_MODE = "pipmode"

        // Android App specific
        const val MEDIA_APP_BRAND_PLATFORM_ID = "cydevia_app_android"
        private const val MEDIA_APP_SITE_CODE = "cydevia"
        private const val MEDIA_APP_SITE_TYPE = "native app"
        const val MEDIA_PARTNER_VALUE_PHONE = "cydevia_android_phone"
        const val MEDIA_PARTNER_VALUE_TABLET = "cydevia_android_tablet"

        // Media video content type
        private const val MEDIA_CONTENT_TYPE_VIDEO = "video"
        private const val MEDIA_CONTENT_TYPE_LIVE_VIDEO = "live video"
        private const val MEDIA_CONTENT_TYPE_LIVE = "live"
        private const val MEDIA_CONTENT_TYPE_VOD = "vod"
        /**
         * The three live event setters write eventId and eventSegment together, and
         * clearLiveEventTracking removes them together.
         */
        private const val FIELD_EVENT_ID = "eventId"
        /**
         * setAdvertisingId writes deviceId or removes it on every transient update.
         */
        private const val FIELD_DEVICE_ID = "deviceId"
        private const val FIELD_EVENT_SEGMENT = "eventSegment"
        const val FIELD_ALERT_TYPE = "alertType"
        const val FIELD_ALERT_ID = "alertId"
        const val FIELD_ALERT_TEXT = "alertText"
        const val FIELD_ALERT_ACTION = "alertAction"
        const val FIELD_ALERT_SENDER = "alertSender"
        const val FIELD_ALERT_LEAGUE = "alertLeague"
        const val FIELD_ALERT_IN_APP_MESSAGE = "alertInAppMessage"

        /**
         * The two redirect methods that lead to the all-access sign-in send this string both as
         * click text and as the action name.
         */
        const val AA_SIGNIN_REDIRECT = "aa_signin_redirect"

        //rsid value
        const val MEDIA_APP_RSID = "cbsicbssportsapp"
        const val MEDIA_APP_RSID_DEBUG = "cbsicbssportsapp-dev"
        /**
         * contentOrigin is the key setArticleOrigin writes.
         */
        private const val MEDIA_TYPE_KEY_ARTICLE_CONTENT_ORIGIN = "contentOrigin"

        // ======= Sign-in events ===========
        const val AUTHENTICATION_SUCCESS_AA = "authentication-success-aa"
        const val AUTHENTICATION_SUCCESS_MVPD = "authentication-success-mvpd"

        // ======= Sign-in module click text ===========
        const val ALL_ACCESS_DIRECT_SIGNIN_SELECTION = "all-access/signin_selection"
        /**
         * trackAction_successfulUserRegistration sends this action with click text "register".
         */
        private const val ACTION_REGISTRATION_SUCCESSFUL = "cydevia_signup_success"

        // ========= sign-in analytics
        const val CLICK_TEXT_MVPD_SIGN_IN = "mvpd sign in"

        // ========== Onboarding
        private const val MODULE_CAMPAIGN_ONBOARDING = "onboarding"
        private const val MODULE_CAMPAIGN_LATEST_PREFERENCES = "latest preferences"
        const val CLICK_TEXT_ONBOARDING_CONTINUE_WITH_A_CBS_SPORTS_ACCOUNT = "continue with a cbs sports account"
        const val CLICK_TEXT_ONBOARDING_CONTINUE = "continue to league preferences"
        const val CLICK_TEXT_ONBOARDING_SKIP = "skip"
        const val CLICK_TEXT_ONBOARDING_NEXT = "next"
        const val CLICK_TEXT_ONBOARDING_BACK = "back"
        const val CLICK_TEXT_ONBOARDING_STICK_WITH_ORDER = "stick with this order"
        const val CLICK_TEXT_ONBOARDING_SEARCH_ALL_TEAMS = "search all teams"
        const val CLICK_TEXT_ONBOARDING_CONTINUE_WITH_SELECTED_TEAMS = "continue with selected teams"
        const val CLICK_TEXT_ONBOARDING_FIND_TEAMS = "find teams"
        /**
         * ACTION_ONBOARDING_INTERACTION is the action name of most onboarding methods, whether or
         * not the campaign key is set.
         */
        const val ACTION_ONBOARDING_SEARCH = "search"
        private const val ACTION_ONBOARDING_INTERACTION = "onboarding interaction"
        private const val CLICK_TEXT_ONBOARDING_REMOVE = "remove"

        // ======== player events clicktexts
        private const val CLICK_TEXT_PLAYER_INFO = "player info"
        const val CLICK_TEXT_EXPLORE_STATS = "explore stats"

        // golf events
        private const val ACTION_GOLF_INTERACTION = "golf interactions"
        const val CLICK_TEXT_GOLF_PGA_TOUR_LIVE = "pgatourlive"
        private const val CLICK_TEXT_GOLF_ADD_TO_FAVORITES = "golf -add to favorites"
        private const val CLICK_TEXT_GOLF_REMOVE_FROM_FAVORITES = "golf -remove from favorites"

        // Game tracker
        private const val CLICK_TEXT_GAMETRACKER_CLOSE_ICON = "gametracker - x  close"
        private const val CLICK_TEXT_GAMETRACKER_SWIPE_CLOSE = "gametracker - swipe close"
        private const val CLICK_TEXT_GAMETRACKER_SWIPE_LEFT = "gametracker - swipe left"
        private const val CLICK_TEXT_GAMETRACKER_SWIPE_RIGHT = "gametracker - swipe right"
        /**
         * trackAction_GametrackerClose sends the close action name and
         * trackAction_GametrackerSwipe sends the swipe action name.
         */
        private const val ACTION_GAMETRACKER_CLOSE = "gametracker_close"
        private const val ACTION_GAMETRACKER_SWIPE = "gametracker_swipe"
        /**
         * The cast start and end methods both send trackCast and tell the two apart by castState.
         */
        private const val ACTION_CAST = "trackCast"
        private const val ACTION_MUTE_GAME = "mute game"
        private const val ACTION_SCROLL100 = "scroll100"
        const val ACTION_BRACKETS_INTERACTION = "brackets interaction"
        const val ACTION_OPM_IMPRESSION = "opm impression"
        const val ACTION_OPM_INTERACTION = "opm interaction"
        const val ACTION_NEWSFEED_INTERACTIONS = "newsfeed interactions"
        private const val VIEW_ACTION = "view"
        const val ACTION_NAVIGATION_INTERACTION = "navigation interaction"
        const val ACTION_SCOREBOARD_INTERACTION = "scoreboard interaction"
        private const val ACTION_SCOREBOARD_SCROLL = "scoreboard_scroll"

        /**
         * trackAction_newsArticlePagerSwipe and the close methods send "articles navigation" as
         * moduleName.
         */
        const val ARTICLES_NAVIGATION = "articles navigation"
        const val ARTICLE_ID = "articleId"

        // Article Interactions module
        const val ARTICLE_INTERACTIONS = "article interactions"
        /**
         * trackAction_newsArticlePagerSwipe picks one of these two swipe texts from its swipeRight
         * flag.
         */
        const val ARTICLE_SWIPE_LEFT = "article - swipe left"
        const val ARTICLE_SWIPE_RIGHT = "article - swipe right"
        private const val CLICK_TEXT_ARTICLE = "article"
        private const val MODULE_CAMPAIGN_DEFAULT_FILTERS = "default filters"

        // Personalization
        const val ACTION_PERSONALIZATION_INTERACTIONS = "personalization interactions"
        const val CLICK_TEXT_PERSONALIZATION_FOLLOW = "follow"
        const val CLICK_TEXT_PERSONALIZATION_UNFOLLOW = "unfollow"
        private const val ACTION_LEADERBOARD_INTERACTION = "leaderboard interaction"
        private const val ACTION_FAVORITE_INTERACTION = "favorites interaction"
        /**
         * trackAction_oddsPreferenceUpdate chooses the enabled or disabled odds text from its
         * flag.
         */
        private const val CLICK_TEXT_ODDS_ENABLED = "scoreboard|preferences|game odds|enabled"
        private const val CLICK_TEXT_ODDS_DISABLED = "scoreboard|preferences|game odds|disabled"
        private const val CLICK_TEXT_FAVORITES_ALWAYS_EXPANDED_ENABLED = "scoreboard|preferences|always expand favorites games|enabled"
        private const val CLICK_TEXT_FAVORITES_ALWAYS_EXPANDED_DISABLED = "scoreboard|preferences|always expand favorites games|disabled"

        // push notifications
        const val FIELD_REMINDER_NOTIFICATION = "reminder_notification"

        // Football pickem, Snaps
        const val CLICK_TEXT_MATCHUP_ROW = "matchup row"
        const val CLICK_TEXT_TEAM_NAME_ROW = "team name row"
        const val CLICK_TEXT_TEAM_ROW = "team row"

        // articles navigation
        private const val ARTICLE_REDZONE = "articleRedzone"

        /**
         * Pool visibility actions. trackAction_hideShowSaveIconClick sends "save" as its click
         * text.
         */
        const val ACTION_HIDE_POOLS = "hide icon"
        const val ACTION_SHOW_POOLS = "show icon"
        const val ACTION_SAVE_POOLS = "save"

        /**
         * The redzone carousel click and swipe methods send "top level carousel" as moduleName.
         */
        private const val MODULE_CAROUSEL_TOP_LEVEL = "top level carousel"

        //Rundown android badging events
        const val CLICK_TEXT_RUNDOWN_PREVIOUS_TAP = "rundown|previous click"
        const val CLICK_TEXT_RUNDOWN_NEXT_TAP = "rundown|next click"
        const val CLICK_TEXT_RUNDOWN_TAB_SELECT = "rundown|my team select"
        const val CLICK_TEXT_RUNDOWN_LAUNCH_WATCH = "rundown|watch click"
        const val CLICK_TEXT_RUNDOWN_SWIPE = "rundown|swipe"
        /**
         * trackAction_TrackTeamAdd and trackAction_TrackTeamRemove send these action names and
         * also set a pageMyTeam flag to "1".
         */
        private const val ACTION_TRACKTEAM_ADD = "trackMyTeamAdd"
        private const val ACTION_TRACKTEAM_REMOVE = "trackMyTeamRemove"
        private const val ACTION_WATCH_REMIND_ME_ALERT_CLICK = "trackRemindMeAlert"
        /**
         * trackAction_WatchUpcomingRemindMe sends remind_me with click text "<event> - remind me".
         */
        private const val ACTION_REMIND_ME = "remind_me"
        private const val ACTION_WATCHLIST_ADD = "trackWatchListAdd"
        private const val ACTION_WATCHLIST_REMOVE = "trackWatchListRemove"

        /**
         * trackAction_RundownPromoView sends this string as click text under the trackClick
         * action.
         */
        private const val ACTION_RUNDOWN_PROMO_VIEW = "trackRundownView"
        private const val ACTION_HIGHLIGHTS_VIEW = "trackHighlightView"

        // highlights module
        const val CLICK_TEXT_SCOREBOARD_LEAGUE = "scoreboard|{league}"
        private const val CLICK_TEXT_HOME_SCORES_HEADER_STANDINGS = "homeScoresStandings|{league}"
        private const val CLICK_TEXT_HIGHLIGHTS_PREVIEW_PLAY = "RUWT|{league}|preview"
        private const val CLICK_TEXT_HIGHLIGHTS_RECAP_PLAY = "RUWT|{league}|recap"
        private const val CLICK_TEXT_HIGHLIGHTS_HIGHLIGHTS_PLAY = "RUWT|{league}|highlights"
        private const val CLICK_TEXT_HIGHLIGHTS_SCOREBOARD = "ScoreBoardHighlights|Click"

        // game tracker
        const val FILTER_TYPE_PERIOD = "period"
        const val FILTER_TYPE_PERIOD_SELECTED = "period selected"
        const val FILTER_TYPE_PLAYERS = "players"
        const val FILTER_TYPE_PLAYER_SELECTED = "player selected"
        const val FILTER_TYPE_MADE = "made"
        const val FILTER_TYPE_MISSED = "missed"
        const val FILTER_TYPE_CLEAR = "clear"

        //FootballPickem FieldValues for specific Clicks
        const val CLICK_ACTION_ADD_TEAMS = "add teams"
        const val CLICK_TEXT_ROUND_OF_32 = "round of 32"
        const val CLICK_TEXT_ROUND_OF_16 = "round of 16"
        const val CLICK_TEXT_QUARTER_FINALS = "quarter finals"
        const val CLICK_TEXT_SEMI_FINALS = "semi finals"
        const val CLICK_TEXT_3RD_PLACE = "3rd place"
        const val CLICK_TEXT_FINALS = "finals"
        const val CLICK_TEXT_SCOREBOARD_INTERACTION = "scoreboard interaction"

        // leaderboard
        private const val ACTION_SCORE_CELL_CLICK = "score_cell"
        const val CLICK_TEXT_KNOCKOUT_ARENA = "knockout-arena"
        /**
         * The hero and CTA texts end with '|' because the featured game methods append the deep
         * link to them.
         */
        private const val CLICK_TEXT_FEATURED_HERO_CLICK = "scoreboard|featured-game|hero|"
        private const val CLICK_TEXT_FEATURED_GAME_CTA_CLICK = "scoreboard|featured-game|cta|"
        private const val CLICK_TEXT_SCORE_CELL_CLICK = "scoreboard|featured-game|scorecell"

        const val CLICK_TEXT_CUSTOMIZE_YOUR_LEAGUES = "CUSTOMIZE YOUR LEAGUES"
        const val CLICK_TEXT_STICK_WITH_SELECTED_TEAM = "stick with selected team"

        // module actions
        const val MODULE_ACTION_CLICK = "click"
        const val MODULE_ACTION_IMPRESSION = "impression"
        const val MODULE_ACTION_SKIP = "skip"
        const val MODULE_ACTION_SWIPE = "swipe"
        const val MODULE_ACTION_COLLAPSE = "collapse"
        const val MODULE_ACTION_EXPAND = "expand"

        const val MODULE_ACTION_SCROLL = "scroll"

        // fubo Action
        private const val ACTION_FUBOTV_PROMO_INTERACTION = "fuboTV promo interaction"
        const val CLICK_TEXT_KEY_MOMENTS_LIVE_PPLUS = "key moments - live - pplus"

        //MORE
        private const val ACTION_VIEW_GAME_STATS = "view_game_stats"
        private const val CLICK_TEXT_VIEW_TABLE = "view table"
        /**
         * Each game tracker template begins with {league}. The matching method replaces it with
         * the league's Omniture channel before calling trackAction_Click.
         */
        private const val CLICK_TEXT_GAMETRACKER_PLAYS_ALL = "{league}|gameTracker|plays|all"
        private const val CLICK_TEXT_GAMETRACKER_BOXSCORE_AWAY_TEAM = "{league}|gameTracker|boxscore|away team"
        private const val CLICK_TEXT_GAMETRACKER_BOXSCORE_HOME_TEAM = "{league}|gameTracker|boxscore|home team"
        private const val CLICK_TEXT_GAMETRACKER_BOXSCORE_TEAM_COMPARISON = "{league}|gameTracker|boxscore|team comparison"
        private const val CLICK_TEXT_GAMETRACKER_LINEUP_AWAY_TEAM = "{league}|gameTracker|lineup|away team"
        private const val CLICK_TEXT_GAMETRACKER_LINEUP_HOME_TEAM = "{league}|gameTracker|lineup|home team"
        private const val CLICK_TEXT_GAMETRACKER_PLAYS_SCORING = "{league}|gameTracker|plays|scoring"
        private const val CLICK_TEXT_GAMETRACKER_PLAYS_LIVE = "{league}|gameTracker|plays|live"
        private const val CLICK_TEXT_GAMETRACKER_STATS_AWAY_TEAM = "{league}|gameTracker|stats|away team"
        private const val CLICK_TEXT_GAMETRACKER_STATS_HOME_TEAM = "{league}|gameTracker|stats|home team"
        private const val CLICK_TEXT_GAMETRACKER_STATS_TEAM_COMPARISON = "{league}|gameTracker|stats|team comparison"
        const val CLICK_TEXT_GAMETRACKER_FILTER_SHOTS_PLAYS = "{league}|gameTracker|all|filter shots"
        const val CLICK_TEXT_GAMETRACKER_FILTER_SHOTS_LIVE = "{league}|gameTracker|live|filter shots"

        /**
         * The match preview methods send "match preview" as click text, and their action name is
         * the league with spaces removed plus "gametracker|preview" or "gametracker|summary".
         */
        private const val MATCH_PREVIEW_CLICK_TEXT = "match preview"
        private const val MATCH_PREVIEW_TRACK_ACTION_SUMMARY = "gametracker|summary"
        private const val MATCH_PREVIEW_TRACK_ACTION_PREVIEW = "gametracker|preview"

        //add Teams Icon on mytab
        private const val CLICK_TEXT_MORE_ADD_TEAMS_ICON = "add team - icon"

        //more tab checklist
        private const val CLICK_TEXT_MORE_CHECKLIST_SAVE_ACCOUNT = "Save Your Account"
        private const val CLICK_TEXT_MORE_CHECKLIST_FAVORITE_TEAMS = "Favorite Teams"
        private const val CLICK_TEXT_MORE_CHECKLIST_TV_PROVIDER = "Connect TV Provider"
        private const val CLICK_TEXT_MORE_CHECKLIST_HIDE = "Hide"
        private const val CLICK_TEXT_MORE_CHECKLIST_SHOW = "Show"

        //Live Key Moment Interaction
        const val KEY_MOMENTS_INTERACTIONS = "key moments interactions"
        /**
         * Node names for game tracker tabs and other screens.
         */
        const val NODE_GAME_DETAILS_STATS_TEAMS_V2 = "gametracker stats"
        const val NODE_GAME_DETAILS_MATCH_STATS_TEAM = "gametracker match stats team"
        const val NODE_FIGHT_TRACKER_STATS_TEAM = "fighttracker stats"
        const val NODE_GAME_DETAILS_MATCH_STATS_PLAYER = "gametracker match stats player"
        const val NODE_GAME_DETAILS_PLAYS = "gametracker plays"
        const val NODE_GAME_DETAILS_LINEUP = "gametracker lineup"
        const val NODE_GAME_DETAILS_NO_LINEUP = "gametracker no lineup"
        const val NODE_GAME_DETAILS_STANDINGS = "gametracker standings"
        const val NODE_GAME_DETAILS_COMMENTS = "gametracker comments"
        const val NODE_GAME_DETAILS_BLOG = "gametracker liveblog"
        const val NODE_GAME_DETAILS_BOX_SCORES = "gametracker boxscore"
        const val NODE_GAME_DETAILS_FAN_PULSE = "gametracker fan pulse"
        const val NODE_GAME_DETAILS_TWEETS_V2 = "gametracker tweets"
        const val NODE_GAME_DETAILS_SUMMARY = "gametracker summary"
        const val NODE_GAME_DETAILS_RECAP = "gametracker recap"
        const val NODE_GAME_DETAILS_RECAP_STORY = "gametracker recap-story"
        const val NODE_GAME_DETAILS_PREVIEW = "gametracker preview"
        const val NODE_GAME_DETAILS_PREVIEW_STORY = "gametracker preview-story"
        const val NODE_GAME_DETAILS_ODDS = "gametracker odds"
        const val NODE_GAME_DETAILS_TENNIS = "game tracker tennis"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD = "golf leaderboard - leaderboard"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD_BLOG = "golf leaderboard - blog"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD_PREVIEW = "golf leaderboard - preview"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD_RECAP = "golf leaderboard - recap"
        const val NODE_GAME_DETAILS_TWEETS = "golf leaderboard - tweets"
        const val NODE_EXPERT_PICKS = "expert picks tab"
        const val MVPD_SIGNIN_REDIRECT = "mvpd_signin_redirect"
        /**
         * Article list locations; each begins with "article-".
         */
        const val MODULE_LOCATION_MY_FEED = "article-my feed"
        const val MODULE_LOCATION_PICKS_FEED = "article-expert insights"
        const val MODULE_LOCATION_TOP_HEADLINES = "article-top headlines"
        const val MODULE_LOCATION_TAAG_HEADLINES = "article-taag"
        const val MODULE_LOCATION_TENTPOLE_HEADLINES = "article-tentpole"
        /**
         * MODULE_NAME_FAVORITES_INTERACTION and ACTION_FAVORITE_INTERACTION hold the same text.
         * The scoreboard favorites methods send it both as moduleName and as the action name.
         */
        private const val MODULE_NAME_FAVORITES_INTERACTION = "favorites interaction"
        private const val MODULE_NAME_DEFAULT_FILTERS = "default filters"
        private const val MODULE_NAME_NOTIFICATIONS = "notifications"
        private const val MODULE_NAME_TEAM_FAVORITES = "team favorites"
        private const val MODULE_NAME_LATEST_PREFERENCES = "latest preferences"
        private const val MODULE_LOCATION_FAVORITE_TEAMS = "favorite teams"
        private const val MODULE_LOCATION_GOLF_SCORECARD = "golf-scorecard"
        /**
         * trackAction_WatchListGolfAdd and trackAction_WatchListGolfRemove use these texts as
         * moduleLocation.
         */
        private const val MODULE_LOCATION_GOLF_WATCHLIST_ADD = "add to watchlist"
        private const val MODULE_LOCATION_GOLF_WATCHLIST_REMOVE = "remove from watchlist"
        private const val MODULE_LOCATION_SUMMARY_MATCH_PREVIEW = "summary - match preview"
        private const val MODULE_LOCATION_GT_PREVIEW_TABLE = "preview - table"
        /**
         * trackAction_previewUpcomingEventPromoImpression sends this text as moduleLocation with
         * an impression action.
         */
        private const val MODULE_LOCATION_GT_UPCOMING_PROMO = "v2 gt upcoming promo - standard"
        private const val MODULE_NAME_ONBOARDING_LEAGUE_PRIORITIZATION = "league prioritization"
        private const val MODULE_LOCATION_PREVIEW_MATCH_PREVIEW = "preview - match preview"
        const val MODULE_LOCATION_FOLLOW_TEAMS = "follow teams"
        const val MODULE_LOCATION_REMOVE_TEAMS = "remove teams"
        const val MODULE_NAME_GAME_NOTIFICATIONS = "game notifications"
        private const val MODULE_NAME_KEY_MOMENTS = "key moments"
        private const val MODULE_LOCATION_KEY_MOMENTS_LIVE_VIDEO = "key moments live video"
        private const val MODULE_NAME_FUBOTV_PROMO = "fuboTV promo"
        /**
         * Autoplay setting locations.
         */
        const val MODULE_LOCATION_MOBILE_DATA_WIFI = "mobile data - wifi"
        const val MODULE_LOCATION_WIFI_ONLY = "wifi only"
        const val MODULE_LOCATION_NEVER_AUTOPLAY = "never autoplay"
        /**
         * Scroll depth locations.
         */
        const val MODULE_LOCATION_SCROLL100 = "scroll100"
        const val MODULE_LOCATION_SCROLL50 = "scroll50"
        const val MODULE_LOCATION_SCROLL25 = "scroll25"
        const val MODULE_LOCATION_SCROLL_END = "headlines list"
        private const val MODULE_LOCATION_ARTICLES = "articles"
        const val MODULE_NAME_AUTOPLAY_CONFIGURATION = "autoplay configuration - data usage"
        /**
         * The scoreboard favorites methods choose among these locations from their header,
         * expanded and account cases.
         */
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_HEADER_ADD_TEAM = "no team favorites - header - add team"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_EXPANDED = "no team favorites - expanded"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_COLLAPSED = "no team favorites - collapsed"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_ADD_TEAM = "no team favorites - add team"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_I_ALREADY_HAVE_AN_ACCOUNT = "no team favorites - i already have an account"
        /**
         * The checklist methods pick the expanded or collapsed panel location from the user's
         * hidden toggle.
         */
        private const val MODULE_LOCATION_MORE_CHECKLIST_EXPANDED = "additional steps panel - expanded"
        private const val MODULE_LOCATION_MORE_CHECKLIST_COLLAPSED = "additional steps panel - collapsed"
        /**
         * Filter clear locations.
         */
        const val MODULE_LOCATION_FILTER_CLEAR_DESELECT = "filter-clear-deselect"
        const val MODULE_LOCATION_FILTER_CLEAR_SECONDARY_DESELECT = "filter-clear-secondary-deselect"
        const val MODULE_LOCATION_FILTER_CLEAR_CLOSE = "filter-clear-close"
        const val MODULE_LOCATION_FILTER_ADD_A_TEAM = "add a team"
        const val MODULE_OPM_FINANCES = "opm finances"
        const val MODULE_NAME_CREATE_POOL = "create pool"
        const val MODULE_NAME_CHALLENGE_ENTRY = "challenge entry"
        const val NODE_NEWS = "news"
        const val NODE_NEWS_HOME = "news - home"
        const val NODE_NEWS_FILTERED = "news - home filtered"
        const val MODULE_LOCATION_STANDINGS = "standings"
        const val MODULE_LOCATION_TEAM_FORM = "team form"
        const val MODULE_LOCATION_SCOREBOARD_CALENDAR = "calendar"
        const val MODULE_LOCATION_ACCOUNT = "account"
        const val MODULE_NAME_SCOREBOARD = "score board"
        const val MODULE_LOCATION_SCOREBOARD_DATE_PICKER = "date-picker"
        const val MODULE_NAME_ONBOARDING_TEAM_OPTIONS = "team options"
        const val MODULE_LOCATION_SCOREBOARD_LEAGUE_ACCORDION = "league accordion"
        const val MODULE_NAME_BRACKET_AUTOFILL = "bracket autofill"
        const val MODULE_NAME_BRACKET_INTERSTITIAL = "brackets interstitial"
        const val MODULE_LOCATION_BRACKETS = "brackets"
        const val MODULE_LOCATION_MATCHUP_CARD = "matchup card"
        const val MODULE_LOCATION_EXPLORE_TEAM_STATS = "team stats"
        const val MODULE_CLICK_TEXT_TEAM_SELECTION = "team selection"
        const val MODULE_CLICK_TEXT_SIGN_UP = "sign up"
        const val MODULE_CLICK_TEXT_LOG_IN = "log in"
        const val MODULE_CLICK_TEXT_INVITE_FRIENDS = "invite friends"
        const val MODULE_CLICK_TEXT_SAVE = "save"
        const val MODULE_CLICK_TEXT_LEAGUE_TABLE_TITLE = "league table title"
        const val MODULE_CLICK_TEXT_MATCHUP_ANALYSIS = "matchup analysis"
        const val MODULE_NAME_MATCHUP_ANALYSIS = "matchup analysis"
        const val MODULE_LOCATION_BENCH = "bench"
        const val MODULE_LOCATION_FIELD = "field"
        const val MODULE_CLICK_TEXT_SHARE = "share"
        const val MODULE_LOCATION_LINEUP = "lineup"
        const val MODULE_LOCATION_MATCH_PREVIEW = "match preview"
        const val MODULE_LOCATION_MATCHUP_ODDS_LINK = "matchup odds link"
        const val MODULE_LOCATION_KEY_EVENTS = "key events"
        const val MODULE_LOCATION_SUMMARY = "summary"
        const val MODULE_LOCATION_RECAP = "recap"
        const val MODULE_LOCATION_MATCH_RECAP = "match recap"
        const val MODULE_LOCATION_TABLE = "standings"
        const val MODULE_LOCATION_NO_GAMES_BOARD = "no games board"
        const val MODULE_NAME_ONBOARDING_NAVIGATION = "onboarding navigation"
        const val MODULE_LOCATION_ONBOARDING_FIND_TEAMS = "find teams"
        const val MODULE_LOCATION_ONBOARDING_CONTINUE_OPTIONS = "continue options"
        const val MODULE_LOCATION_ONBOARDING_TEAM_GRID = "team grid"
        const val MODULE_LOCATION_LESS_SPORTS = "less sports"
        const val MODULE_LOCATION_MORE_SPORTS = "more sports"
        /**
         * trackAction_newsPodcastClick appends the lowercased podcast name to this prefix. For
         * example, "Daily Show" gives "podcast-daily show".
         */
        const val MODULE_LOCATION_PODCAST = "podcast-"
        const val MODULE_LOCATION_PODCAST_VIEW_MORE = "view more"
        const val MODULE_LOCATION_SPORTSLINE = "sportsline"
        const val MODULE_LOCATION_SCORES = "scores"
        const val MODULE_DELETE_BRACKET_BANNER = "delete bracket banner"
        const val MODULE_NAME_BRACKETS_WELCOME = "brackets welcome"
        const val MODULE_NAME_BRACKETS_HIDE_SHOW = "brackets hide-show pools"
        const val MODULE_LOCATION_BRACKET_GAMES = "bracket games"
        const val MODULE_LOCATION_BRACKET_GAMES_LOBBY = "bracket games lobby"
        const val MODULE_LOCATION_BRACKET_POOL = "bracket pool"
        const val MODULE_LOCATION_CREATE_POOL_INFO = "info"
        const val MODULE_LOCATION_CREATE_POOL_INVITE = "invite"
        const val NODE_DRAFT_WAR_ROOM = "draft war room"
        const val NODE_DRAFT_TEAMS = "draft teams"
        const val NODE_DRAFT_PICKS = "draft picks"
        const val NODE_DRAFT_PROSPECTS = "draft prospects"
        const val NODE_DRAFT_TRADES = "draft trades"
        const val NODE_DRAFT_TWEETS = "draft tweets"
        const val MODULE_NAME_DRAFT_TRACKER = "draft tracker"
        const val NODE_OPM_CREATE_POOL_GAME_MODE = "opm game mode"
        const val NODE_OPM_CREATE_POOL_SUCCESS = "opm create pool success"
        const val NODE_OPM_CUSTOMIZED_SETTINGS_CREATE = "opm customized settings create"
        const val NODE_OPM_CUSTOMIZED_SETTINGS_EDIT = "opm customized settings edit"
        const val NODE_OPM_FINANCE_SETTINGS_EDIT = "opm finance settings edit"
        const val NODE_OPM_FINANCE_SETTINGS_CREATE = "opm finance settings create"
        const val NODE_OPM_FINANCE_PICKEM_USER_PAYOUT = "opm finance pickem user payout"
        const val NODE_OPM_FINANCE_PICKEM_MANAGER_PAYOUT = "opm finance pickem manager payout"
        const val NODE_OPM_FINANCE_PICKEM_MANAGER_PAYOUT_NOUSE = "opm finance pickem manager payout nouse"
        const val NODE_OPM_FINANCE_PICKEM_USER_PLAYER = "opm finance pickem user player"
        const val NODE_OPM_FINANCE_PICKEM_MANAGER_PLAYER = "opm finance pickem manager player"
        const val MODULE_CLICK_TEXT_MUTE_GAME = "mute game"
        const val MODULE_CLICK_TEXT_TOOLS = "tools"
        const val MODULE_LOCATION_MUTE_GAME = "mute game"
        const val MODULE_LOCATION_SEARCH_AND_FILTER_TEAMS = "search and filter teams"
        const val NODE_LEADERBOARD_SCORECARD = "golf leaderboard - scorecard"
        const val NODE_LATEST_PREFERENCES = "latest preferences"
        const val NODE_DEFAULT_FILTERS = "default filters"
        const val NODE_FEED_SINGLE_CONTENT = "feed single content"
        const val NODE_BRACKETS_LOGIN = "login"
        const val NODE_BRACKETS_LOBBY = "bracket lobby"
        const val NODE_BRACKETS_ENTRY_REGION = "bracket entry region"
        const val NODE_BRACKETS_STANDINGS = "bracket standings"
        const val NODE_BRACKETS_PRE_SIGN_IN = "bracket login"
        const val NODE_BRACKETS_POOL_SETTINGS_NON_EDITABLE_RULES = "bracket pool settings non editable rules"
        const val NODE_BRACKETS_POOL_SETTINGS_EDITABLE_RULES = "bracket pool settings editable rules"
        const val NODE_BRACKETS_CREATE_POOL_NAME = "bracket create pool name"
        const val NODE_BRACKETS_CREATE_POOL_SETTINGS = "bracket create pool settings"
        const val NODE_BRACKETS_CREATE_POOL_INVITE = "bracket create pool invite"
        const val NODE_BRACKETS_MANAGE_PLAYERS = "bracket manage players"
        const val NODE_BRACKETS_AUTOFILL_INTERSTITIAL = "bracket autofill interstitial"
        const val NODE_BRACKETS_CREATE_CHALLENGE_ENTRY = "bracket challenge entry"
        const val NODE_BRACKETS_POOL_HOME = "bracket pool home"
        const val NODE_BRACKETS_ENTRY_FULL = "bracket entry full"
        const val NODE_BRACKETS_SETTINGS_MENU_MANAGER = "bracket settings menu manager"
        const val NODE_BRACKETS_SETTINGS_MENU_PARTICIPANT = "bracket settings menu participant"
        const val NODE_BRACKETS_MATCHUP_ANALYSIS = "bracket matchup analysis"
        const val NODE_BRACKETS_HIDE_SHOW = "bracket hide show pools"
        const val NODE_BRACKETS_TOOLS_AUTOFILL = "bracket tools autofill"
        const val NODE_NAVIGATION_TABS_MORE = "navigation - more tab"
        const val NODE_HOME_FOR_YOU = "home - for you"
        const val NODE_HOME_FOLLOWING = "home - following"
        const val NODE_HOME_TRENDING = "home - trending"
        const val NODE_ONBOARDING_LOG_IN = "onboarding - log in"
        const val NODE_ONBOARDING_WELCOME_PERSONALIZATION = "onboarding - welcome personalization"
        const val NODE_ONBOARDING_WELCOME_UTILITY = "onboarding - welcome utility"
        const val NODE_ONBOARDING_WELCOME_STREAM = "onboarding - welcome stream"
        const val NODE_ONBOARDING_TEAM_LIST = "onboarding - team list"
        const val NODE_ONBOARDING_RECOMMENDED = "onboarding - recommended"
        const val NODE_ONBOARDING_LEAGUE_PREFERENCES = "onboarding - league priority"
        const val NODE_DAILY_LEADERS_PAGE = "daily leaders page"
        const val NODE_ARTICLE_STORY_PAGE = "story page"
        const val NODE_ARTICLE_MY_TEAMS_STORY_PAGE = "my teams story page"
        const val NODE_ARTICLE_DRAFT_STORY_PAGE = "draft news story page"
        const val MODULE_NAME_POOL_HOME = "pool home"
        const val MODULE_LOCATION_GAME_TRACKER_RECAP_KEY_MOMENTS = "gt recap - key moments"
        const val MODULE_LOCATION_GAME_TRACKER_SUMMARY_KEY_MOMENTS = "gt summary - key moments"
        const val NODE_COMMENTS_EDIT_PROFILE = "comments edit profile"
        const val NODE_BRACKET_TOOLS = "bracket tools"
        const val NODE_BRACKET_TOOLS_IMPORT = "bracket tools import"
        const val NODE_BRACKET_NOTIFICATIONS = "bracket notifications"
        const val MODULE_NAME_TOP_PICKS_CAROUSEL = "top picks carousel"
        const val MODULE_NAME_PICKS_MATCH_UP = "picks matchup"
        const val MODULE_NAME_PERSONALIZATION_INTERACTIONS = "personalization interactions"
        const val MODULE_NAME_HOMESCORES_INTERACTIONS = "homescores interactions"
        const val MODULE_NAME_NEWSFEED_INTERACTIONS = "newsfeed interactions"
        const val MODULE_NAME_ARENA_INTERACTIONS = "arena interactions"
        const val NODE_ARENA_BRACKETS = "arena brackets"
        const val NODE_ARENA_SCHEDULE = "arena schedule"
        const val NODE_LEADERBOARD_PLAYOFF = "golf leaderboard - playoff"
        const val NODE_NAVIGATION_TABS_MORE_SEARCH = "navigation - more search"

        /**
         * Bracket challenge and manager locations, split by men's and women's.
         */
        const val MODULE_LOCATION_MENS_BRACKET_CHALLENGE = "mens bracket challenge"
        const val MODULE_LOCATION_MENS_BRACKET_MANAGER = "bracket manager"
        const val MODULE_LOCATION_WOMENS_BRACKET_CHALLENGE = "womens bracket challenge"
        const val MODULE_LOCATION_WOMENS_BRACKET_MANAGER = "womens bracket manager"

        const val MODULE_LOCATION_ICON = "icon"
        const val MODULE_LOCATION_BRACKET = "bracket"
        const val MODULE_LOCATION_OPM_LOBBY = "lobby"
        const val MODULE_LOCATION_OPM_GAMES_LOBBY = "football pickem lobby"
        const val MODULE_LOCATION_OPM_GAMES = "football pickem"

        const val MODULE_NAME_GAME_TRACKER = "game tracker"
        const val MODULE_NAME_LEADERBOARD = "leaderboard"

        const val MODULE_NAME_FILL_BRACKET = "fill bracket"
        const val MODULE_NAME_MAIN_MORE = "main more"

        const val NODE_OPM_ALL_NOTIFICATIONS = "opm all notifications"
        const val NODE_OPM_AUTOFILL = "opm autofill"
        const val NODE_EVENTPAGE = "eventpage"

        const val NODE_LAUNCH_SCREEN = "launch screen"

        const val NODE_CBS_SPORTS_HQ = "CBS Sports HQ"

        /**
         * Page names the redirect flows and trackState_AdobeAuthSignin switch to for one send. The
         * combined name is shared by both combined-flow methods.
         */
        const val MVPD_DIRECT_SIGNIN_SELECTION = "mvpd/signin_selection"
        const val MVPD_ALL_ACCESS_COMBINED_SIGNIN_SELECTION = "mvpd + all-access/signin_selection"

        const val MODULE_NAME_INFO_ICON = "info icon"
        const val MODULE_NAME_LIVE_VIDEO_PLAYER = "live video player"

        const val MODULE_LOCATION_MATCHUP = "matchup"
        const val MORE_MODULE_LOCATION = "more"

        const val MODULE_CLICK_TEXT_TEAM_NAME_ROW = "team name row"

        const val NODE_TEAMS_LIST = "teams list"

        /**
         * The search methods build their click texts from MORE_SEARCH_CLICK_TEXT plus one of the
         * '|'-prefixed suffixes below. For example, "navigation|main more|search" plus "|leagues"
         * gives "navigation|main more|search|leagues".
         */
        const val MORE_MORE_SPORTS_CLICK_TEXT = "navigation|main more|more sports"
        const val MORE_LESS_SPORTS_CLICK_TEXT = "navigation|main more|less sports"
        const val MORE_SEARCH_CLICK_TEXT = "navigation|main more|search"
        const val MORE_SEARCH_CLEAR_RECENT = "|clear"

        const val MORE_SEARCH_LEAGUES_TAB = "|leagues"
        const val MORE_SEARCH_TEAMS_TAB = "|teams"
        const val MORE_SEARCH_RECENT_SEARCH = "|recent result|"
        /**
         * trackAction_MoreMyTeamsClick replaces {action} with its argument. An argument of "edit"
         * gives "navigation|main more|my teams|edit".
         */
        const val MORE_MY_TEAMS_CLICK_TEXT = "navigation|main more|my teams|{action}"

        /**
         * These are the keys setModuleLocation and setModuleName write raw.
         */
        private const val MODULE_LOCATION = "moduleLocation"
        private const val MODULE_NAME = "moduleName"

        const val MORE_MODULE_LOCATION_SPORTS = "sports"
        const val MORE_MODULE_LOCATION_MY_TEAMS = "my teams"
        const val MORE_MODULE_LOCATION_SEARCH = "search"

        const val MORE_MODULE_NAME = "main more navigation"

        const val SCREENVIEW_ONBOARDING_WELCOME_STREAM = "onboarding welcome stream"
        const val SCREENVIEW_ONBOARDING_WELCOME_UTILITY = "onboarding welcome utility"

        const val ADD_PREFERRED_ACCOUNT = "add preferred account"
        const val FAILED_AUTHENTICATION = "failed authentication"

        const val MODULE_LOCATION_HEADER = "header"
        const val MODULE_LOCATION_GEAR_ICON = "gear icon"
        @JvmField
        val CREATOR: Parcelable.Creator<OmnitureData> = object : Parcelable.Creator<OmnitureData> {
            override fun createFromParcel(parcel: Parcel): OmnitureData {
                return OmnitureData(parcel)
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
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
        /**
         * The north star close method builds "northstar|<id>|close" inline with the same pieces.
         */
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
        /**
         * The preference toggle methods send preferences_on or preferences_off as click text.
         */
        private const val PREFERENCES_TOGGLE_ON = "preferences_on"
        private const val PREFERENCES_TOGGLE_OFF = "preferences_off"

        //Portrait Carousel
        private const val PORTRAIT_CAROUSEL = "portrait carousel"
        /**
         * trackActionShortVideoClicked sends this action name after adding the portrait carousel
         * module params.
         */
        const val PORTRAIT_CAROUSEL_INTERACTIONS = "portrait carousel interactions"

        //Team Favorites Tracking
        private const val TEAM_FAVORITES_INTERACTIONS = "team favorites interactions"
        /**
         * Team favorites scroll depth texts.
         */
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

        /**
         * addAbTestTracking writes the joined test and variant pairs under optimizelyExp.
         */
        private const val OPTIMIZELY_OMNITURE_KEY = "optimizelyExp"
        private const val SPORT_GENDER = "sportGender"

        /**
         * Playlist state values.
         */
        const val VALUE_MEDIA_PLAYLIST_NA = "na"
        const val VALUE_MEDIA_PLAYLIST_SELECTED = "selected"
        const val VALUE_MEDIA_PLAYLIST_CONTINUOUS = "continuous"
        const val VALUE_MEDIA_PLAYLIST_FIRST = "first"

        const val VALUE_SITE_THEME_ACTIVE_DARK = "dark"
        const val VALUE_SITE_THEME_ACTIVE_LIGHT = "light"

        /**
         * The featured game methods write "featured game - " followed by the section name as
         * moduleLocation.
         */
        private const val SCOREBOARD_FEATURED_GAME = "featured game - "
        private const val SCOREBOARD_INTERACTION_COLLAPSE = "collapse"
        private const val SCOREBOARD_INTERACTION_EXPAND = "expand"

        /**
         * Tag for the Diagnostics log calls in this class.
         */
        private val TAG = OmnitureData::class.java.simpleName
        /**
         * Site keys. initDefaultContextData writes siteCode and siteType, prepare writes
         * siteEdition, and the constructor writes siteSection and siteHier.
         */
        const val SITE_CODE = "siteCode"
        const val SITE_EDITION = "siteEdition"
        const val SITE_TYPE = "siteType"
        const val SITE_PRIMARY_RSID = "sitePrimaryRsid"
        /**
         * trackState rewrites pageViewGuid from ViewGuidProvider before each state send, so every
         * page view carries the provider's current id.
         */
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
        private val performanceConsentAllowed: Boolean
            get() = ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)

        // React Native param that is not tracked
        private const val RN_PARAM_SCREEN = "screen"
        /**
         * A companion var, so one value is shared by every instance. While it is true, trackState
         * and prepare add airshipIAA as "true".
         */
        var isInAppAutomationInteraction: Boolean = false

        /**
         * The Google Analytics for Firebase (GA4F) app screen name key.
         *   This key is used in the logEvent() function (ex. FirebaseAnalytics.logEvent())
         * to send the screen name to GA4F when any screenView url is sent to MobileCore via
         * [trackState]
         */
        private const val GA4F_APP_SCREEN_NAME_KEY = "screen_name"

        /**
         * The GA4F app screen class key
         *   This key is used in the logEvent() function (ex. FirebaseAnalytics.logEvent())
         * to send the screen class to GA4F when any screenView url is sent to MobileCore via
         * [trackState] (when available)
         */
        private const val GA4F_APP_SCREEN_CLASS_KEY = "screen_class"

        /**
         * An internal Firebase analytics reference
         */
        internal val firebaseAnalytics = Firebase.analytics

        /**
         * Track a screen name for Firebase Analytics when an app user views
         * any given screen page in the app.
         *
         * @param screenName               the screen name of the view a user has just seen or is currently
         * on within the app; ex. "/app/nba/scores"
         * @param screenClassForFirebase the screen class of the view a user has just seen or is
         * currently on within the app; ex. "FragmentTabHost"
         */
        fun trackScreenNameToFirebase(screenName: String?, screenClassForFirebase: String?) {
            // Nothing is sent without performance consent (the other copy of this function, joined
            // here, checked it; trackState checks it before calling).
            if (!performanceConsentAllowed) {
                return
            }
            // screen_name is always put, even when null. screen_class is added only when a class
            // is given. The event is logged under the name "screen_name".
            val params = Bundle().apply {
                this.putString(GA4F_APP_SCREEN_NAME_KEY, screenName)
                if (screenClassForFirebase != null) {
                    this.putString(GA4F_APP_SCREEN_CLASS_KEY, screenClassForFirebase)
                }
            }
            firebaseAnalytics.logEvent(GA4F_APP_SCREEN_NAME_KEY, params)
        }
        /**
         * These are the temporary page names the login-complete and logout methods swap in for
         * their send.
         */
        private const val LOGIN_STATE_SUCCESS_ADOBE = "authentication-success-mvpd"
        private const val LOGIN_STATE_SUCCESS_PARAMOUNTPLUS = "authentication-success-aa"
        private const val SIGNOUT_STATE_SUCCESS_ADOBE = "signout-mvpd-success"
        private const val SIGNOUT_STATE_SUCCESS_PARAMOUNTPLUS = "signout-aa-success"

        /**
         * Null team names appear as the text "null". For example, ("A", null) gives "A vs. null".
         */
        fun buildGameTitle(team1: String?, team2: String?): String =
            "$team1 vs. $team2"

        /**
         * Every newInstance overload ends in the main constructor. When not given,
         * useLeagueChannel and convertLeagueToOmnitureChannel are true.
         */
        @JvmStatic
        fun newInstance(): OmnitureData = OmnitureData(null, null, null)

        @JvmStatic
        fun newInstance(tag: String?, league: String? = null) = OmnitureData(tag, league, null)

        /**
         * With useLeagueChannel false, the channel comes from the ontology, but {league}
         * placeholders are still replaced by the league channel.
         */
        @JvmStatic
        fun newInstance(tag: String?, league: String?, useLeagueChannel: Boolean): OmnitureData =
            OmnitureData(tag, league, null, useLeagueChannel, true)

        /**
         * With convertLeagueToOmnitureChannel false, the league string is used as the channel
         * unchanged.
         */
        @JvmStatic
        fun newInstance(tag: String?, league: String?, useLeagueChannel: Boolean, convertLeagueToOmnitureChannel: Boolean): OmnitureData =
            OmnitureData(tag, league, null, useLeagueChannel, convertLeagueToOmnitureChannel)

        /**
         * The product line argument is used only when the ontology entry's own product line is
         * missing or empty.
         */
        @JvmStatic
        fun newInstance(tag: String?, league: String?, productline: String?): OmnitureData = OmnitureData(tag, league, productline)

        /**
         * Returns a new map with fixed keys for one video click. Row and video numbers are
         * one-based: rowName "Top", rowIndex 0 and videoIndex 2 give moduleName "Top:Row1" and
         * moduleLocation "3".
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
         * Team games are titled from their team names, and any other event falls back to
         * eventName. A null event gives null.
         */
        fun buildGameTitle(scoreboardEvent: BaseScoreboardEvent?): String? {
            // The type check smart-casts the event, so team names come from the team game. Any
            // other event falls back to its eventName.
            if (scoreboardEvent is BaseScoreboardTeamGame) {
                val awayTeam: ScoreboardTeam? = scoreboardEvent.awayTeam
                val homeTeam: ScoreboardTeam? = scoreboardEvent.homeTeam
                return buildGameTitle(awayTeam?.mediumName, homeTeam?.mediumName)
            }
            return scoreboardEvent?.eventName
        }

        /**
         * videoPosition is zero-based. Position 0 gives moduleLocation "video-1".
         */
        fun buildShortVideoClickedModuleParams(videoPosition: Int): Map<String, String> {
            val map = HashMap<String, String>()
            map["moduleName"] = "portrait carousel"
            map["moduleLocation"] = "video-${videoPosition + 1}"
            map["moduleAction"] = "click"
            return map
        }

        /**
         * Builds from React Native bridge params through the private map constructor, without any
         * ontology lookup.
         */
        @JvmStatic
        fun fromReactNativeParams(params: Map<String, Any>): OmnitureData = OmnitureData(params)
    }

	/**
	 * The full page name template sent to MobileCore.trackState. Placeholders in it are replaced
	 * as values arrive. The pageName key holds a lowercased copy, while state itself keeps its
	 * case.
	 */
	private var state: String? = null
    /**
     * Stored lowercased and applied to siteHier, siteSection and state by prepare.
     */
    private var mShowName: String? = null

    /**
     * The map that is sent. trackActionCommit replaces the reference with the snapshot instead of
     * clearing the map.
     */
    private lateinit var mContextData: HashMap<String,String>
    /**
     * The snapshot from trackActionInit. It starts empty, so a commit without a prior init leaves
     * the map empty.
     */
    private lateinit var clonedContextData: HashMap<String,String>
    /**
     * Alert details are added for one trackState and cleared after it.
     */
    private var mAlertTrackingDetails: AlertTrackingDetails? = null
    /**
     * Set by prepare. getContextData and trackActionInit prepare only while this is false, while
     * trackState prepares on every call.
     */
    private var hasPrepared = false
    private var mConference: String? = null
    /**
     * Set by setBracketsAttributes and applied by prepare in place of {tournament}.
     */
    private var tournamentName: String? = null

    // --- Video stream fields ---
    var stationCode: String? = null
        private set
    var streamEntitlement: String? = null
        private set

    /**
     * Reads fields in the exact order writeToParcel writes them, so both must change together.
     * Nulls were written as "", so they come back as empty strings. The unparceled fields
     * (hasPrepared, conference, tournament, alert details) start unset.
     */
    constructor(parcelIn: Parcel) {
        mContextData = HashMap()
        clonedContextData = HashMap()
        state = parcelIn.readString()
        mShowName = parcelIn.readString()
        // readMap fills the new mContextData with the written entries, using HashMap's class
        // loader.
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
            tag: String?,
            league: String?,
            product_line: String?,
            useLeagueChannel: Boolean = true, convertLeagueToOmnitureChannel: Boolean = true) {
        mContextData = HashMap()
        clonedContextData = HashMap()
        // One try covers defaults and the ontology step. Any exception is logged and leaves the
        // object with whatever was already added.
        try {

            initDefaultContextData()

            // Looks the tag up in the ontology. A tag with no entry leaves only the default and
            // app context keys, and state stays null, so trackState sends nothing.
            val values = OmnitureOntology.getInstance()[tag]
            if (values != null) {
                val siteType: String? = values["Project"]
                val channel = values["Feature"]
                val siteHier = values["Sub Feature"]
                var product_line_val = values["Product Line"]
                val serviceLevel = values["Service Level"]
                state = values["pageName"]

                // Uses the league channel when a league is given and useLeagueChannel is true;
                // otherwise it uses the ontology's "Channel".
                var mowledoChannel: String?
                var dynamicSiteHier = siteHier
                if (league != null) {
                    val leagueChannel = if (convertLeagueToOmnitureChannel) {
                        Constants.omnitureChannelFromLeague(league)
                    } else {
                        league
                    }
                    mowledoChannel = leagueChannel

                    // Even when the channel comes from the ontology, the {league} replacements
                    // below still use leagueChannel.
                    if (!useLeagueChannel) {
                        mowledoChannel = values["Channel"]
                    }

                    dynamicSiteHier = dynamicSiteHier?.replace(VARIABLE_LEAGUE, leagueChannel)
                    state = state?.replace(VARIABLE_LEAGUE, leagueChannel)
                } else {
                    mowledoChannel = values["Channel"]
                }

                // The argument fills the product line only when the ontology leaves it null or
                // empty.
                if (product_line != null && (product_line_val == null || product_line_val.isEmpty())) {
                    product_line_val = product_line
                }

                // siteSection keeps every slot, and a missing value prints as "null". Project
                // "app", channel "nfl", no product line, service level "free", Feature "scores"
                // and no Sub Feature give "app|nfl|null|free|scores|null".
                val totalSiteHier = "$siteType|$mowledoChannel|$product_line_val|$serviceLevel|$channel|$dynamicSiteHier"
                setSiteSection(totalSiteHier)

                // siteHier skips null or empty parts. The same values as above give
                // "app|nfl|free|scores".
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
            // Runs after the ontology step and rewrites the score view, alert and screen size keys
            // it already wrote during initDefaultContextData.
            initAppContextTrackingData()
        } catch (e: Exception) {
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
        // state comes from the pageName param, after coerceTrackingValue. The RN params are then
        // applied over the defaults and may replace any default key.
        state = ReactNativeTrackingHelper.coerceTrackingValue(reactNativeParams["pageName"])
        try {
            initDefaultContextData()
        } catch (e: Exception) {
            Diagnostics.w(TAG, e)
        }

        applyReactNativeParams(reactNativeParams)
    }

    /**
     * Each value is coerced and stored with allowEmpty set, so empty strings are kept. A null
     * result removes the key. The screen param is never copied.
     */
    private fun applyReactNativeParams(reactNativeParams: Map<String, Any?>) {
        for ((key, value) in reactNativeParams) {
            if (key == RN_PARAM_SCREEN) continue
            putValue(key, ReactNativeTrackingHelper.coerceTrackingValue(value), true)
        }
    }

    /**
     * Writes the fixed site values first, then a view id, A/B tests, login and video info, and
     * finally the app context keys.
     */
    private fun initDefaultContextData() {
        putValue(SITE_CODE, "cydevia")
        putValue(SITE_TYPE, "native app")
        putValue("brandPlatformId", "cydevia_app_android")
        putValue(SITE_PRIMARY_RSID, "cbsicbssportsapp")
        putValue(PAGE_VIEW_GUID, ViewGuidProvider.getInstance().get())
        addAbTestTracking()
        LoginInfoTrackingHelper.addTrackingInfo(this)
        VideoTrackingHelper.addTrackingInfo(this)
        initAppContextTrackingData()
    }

    /**
     * These values are read only when the object is built. setTransientData refreshes other keys
     * on each send but not these.
     */
    private fun initAppContextTrackingData() {
        //scores layouts: layout theme 1 is reported as abbreviated
        putValue(
            "siteScoreView",
            if (Preferences.getScoresLayoutTheme(SportCaster.getInstance()) == 1) "abbr" else "full"
        )
        putValue("siteBreakingNewsEnabled", if (AlertsManager.hasBreakingNewsAlertEnabled()) "1" else "0")
        putValue("siteTopStoriesEnabled", if (AlertsManager.isTopStoriesEnabled()) "1" else "0")
        // Screen size in density-independent pixels, taken from the application's current
        // configuration.
        putValue("densityBasedScreenWidth", SportCaster.getInstance().resources.configuration.screenWidthDp.toString())
        putValue("densityBasedScreenHeight", SportCaster.getInstance().resources.configuration.screenHeightDp.toString())
    }

    /**
     * Null strings are written as "" because readString on the other side is read in a fixed
     * order. The write order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (state != null) {
            dest.writeString(state)
        } else {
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Counts favorite teams and golfers together. For example, three teams and one golfer give
     * "4".
     */
    private fun setMyTeamSize() {
        putValue("siteMyTeamNum", (FavoritesManager.getInstance().teamIds.size + FavoritesManager.getInstance().golferIds.size).toString())
    }

    private fun setWidgetData() {
        putValue("siteWidgetCount", WidgetDataCache.getInstance().totalWidgetCount.toString())
    }

    /**
     * Only the coarse location permission is checked; a fine-only grant is not considered.
     */
    private fun setLocationData() {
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

    /**
     * Each of the three values is chosen on its own: a debug override first, then the ad DMA, then
     * "appnull". The values are stored raw, so their case is kept.
     */
    private fun setFlyGeo() {
        val dma = AdSetup.dma

        val debugCountry = com.cydevia.settings.debug.DebugSettingsRepository.getDebugFlyGeoCountry()
        val country = debugCountry ?: dma?.countryCode ?: "appnull"

        val debugRegion = com.cydevia.settings.debug.DebugSettingsRepository.getDebugFlyGeoRegion()
        val region = debugRegion ?: dma?.regionCode ?: "appnull"

        val debugDmaId = com.cydevia.settings.debug.DebugSettingsRepository.getDebugFlyGeoDmaId()
        val dmaId = debugDmaId ?: dma?.dmaId ?: "appnull"

        putRawValue("geoCountry", country)
        putRawValue("geoRegion", region)
        putRawValue("geoDma", dmaId)
    }

    /**
     * Set advertising ID.
     * Will remove deviceId if ad tracking is limited or no ID is available.
     */
    private fun setAdvertisingId() {
        // deviceId is removed whenever ad tracking is limited or no id is available, even if an
        // earlier send included it.
        val advertisingId = AdSetup.getAdvertisingId()
        if (AdSetup.getAdvertisingLimitTrackingFlag() || advertisingId.isNullOrEmpty()) {
            removeValue("deviceId")
        } else {
            putValue("deviceId", advertisingId)
        }
    }

    private fun setSiteSection(siteSection: String?) {
        putValue("siteSection", siteSection)
    }

    private fun setSiteHier(siteHier: String?) {
        putValue("siteHier", siteHier)
    }

    private fun setPageName(pageName: String?) {
        putValue("pageName", pageName)
    }

    /**
     * Sets the page name (pageName key) and stores the full name (state property) that is
     * used when tracking the state.
     *
     * @param pageName The short page name
     * @param trackingStateName The full page name (state)
     * @return The previous page name
     */
    private fun setPageName(pageName: String?, trackingStateName: String?): String? {
        // Reads the old pageName before overwriting it. It is null when the key was absent, and
        // passing that null back later removes pageName.
        val previousPageName = mContextData["pageName"]
        setPageName(pageName)
        state = trackingStateName
        return previousPageName
    }

    private fun getPageType() = getValue("pageType")

    private fun setPageType(pageType: String?) = putValue("pageType", pageType)

    /**
     * Adds the user's ab test tracking variant pairs.
     * Ex. optimizelyExp="abTestName:variantName|abTestName:variantName"
     */
    private fun addAbTestTracking() {
        // Nothing is written when there are no active pairs, and any earlier optimizelyExp is left
        // in place. Two pairs give "exp1:a|exp2:b".
        AppConfigManager.getActiveAbTestVariantPairs(UserManager.getAbTestBucketNumber(), UserManager.getInstallId())
            ?.takeIf { it.isNotEmpty() }
            ?.let { pairs ->
                val property = pairs.joinToString(separator = "|") { pair ->
                    val abTest: AbTest = pair.first
                    val variant: Variant = pair.second
                    "${abTest.name}:${variant.name}"
                }
                putRawValue("optimizelyExp", property)
            }
    }

    /**
     * Stored raw; a null or empty text removes clickText.
     */
    fun setClickText(clickText: String?) {
        putRawValue("clickText", clickText)
    }

    /**
     * A null name is ignored and keeps any earlier show name.
     */
    fun setShowName(showName: String?) {
        showName?.let {
            mShowName = it.lowercase(Locale.getDefault())
        }
    }

    /**
     * League code 5 counts as the men's bracket and 6 as the women's. (5, true) gives "bpc" with
     * sportGender "mens". With diagnostics on, any other code throws IllegalStateException. With
     * diagnostics off, it leaves tournamentName null and sportGender untouched. Returns this for
     * chaining.
     */
    fun setBracketsAttributes(leagueCode: Int?, isChallengePool: Boolean = false): OmnitureData {
        val isMensBracket = leagueCode == 5
        val isWomensBracket = leagueCode == 6

        tournamentName = when {
            isChallengePool && isMensBracket -> "bpc"
            isChallengePool && isWomensBracket -> "wbpc"
            isMensBracket -> "bpm"
            isWomensBracket -> "wbpm"
            else -> {
                if (Diagnostics.getInstance().isEnabled) {
                    error("Unable to set brackets tracking with $leagueCode")
                }
                null
            }
        }

        if (isMensBracket) {
            putValue("sportGender", "mens")
        } else if (isWomensBracket) {
            putValue("sportGender", "womens")
        }

        return this
    }

    /**
     * Both auth flags give "mvpd + all-access", one gives its own name, and neither gives "free".
     * VideoTrackingHelper is then asked to add its info again.
     */
    fun setVideoInfo(stationCode: String?, isAdobeAuthEnabled: Boolean, isParamountPlusAuthEnabled: Boolean) {
        this.stationCode = stationCode
        streamEntitlement = when {
            isAdobeAuthEnabled && isParamountPlusAuthEnabled -> "mvpd + all-access"
            isAdobeAuthEnabled -> "mvpd"
            isParamountPlusAuthEnabled -> "all-access"
            else -> "free"
        }
        VideoTrackingHelper.addTrackingInfo(this)
    }

    /**
     * Takes output from [setPageName] and adds the 247 tab name.
     * See [setPageName] for context.
     *
     * @param tabName The tab name information for 247
     */
    fun set247TabName(tabName: String?) {
        // Replaces "{tab name}" in siteHier, siteSection and state right away, not at prepare
        // time. A null tab name does nothing.
        tabName?.let { prepareVariableText("{tab name}", it) }
    }

    fun setArticleId(articleId: String?) = putValue("articleId", articleId)

    fun setArticleTopicIds(formattedStringIds: String?) {
        putValue("topicId", formattedStringIds)
    }

    /**
     * Besides writing articleTitle, it replaces "{story title}" in state right away and updates
     * pageName, so the change outlives an action's restore.
     */
    fun setArticleTitle(articleTitle: String?) {
        putValue("articleTitle", articleTitle)
        articleTitle?.let { title ->
            state?.let { currentState ->
                if (currentState.contains("{story title}")) {
                    val updatedState = currentState.replace("{story title}", title)
                    state = updatedState
                    setPageName(updatedState)
                }
            }
        }
    }

    /**
     * OPM Standings.
     * Sets "week" for "/standings/week/wk0". Leave NULL to not set.
     *
     * @param week The week.
     * @param previousValue The old value to be replaced
     */
    fun setOpmStandingsWeek(week: String?, previousValue: String?) {
        // The first week replaces "{week}". Later weeks replace previousValue: state
        // "/standings/week/wk2" with week "wk3" and previousValue "wk2" becomes
        // "/standings/week/wk3". pageName is rewritten even when week is null.
        if (week != null) {
            val currentState = state
            if (currentState != null && currentState.contains("{week}")) {
                state = currentState.replace("{week}", week)
            } else if (!previousValue.isNullOrEmpty()) {
                state = state?.replace(previousValue, week)
            }
        }
        setPageName(state)
    }

    /**
     * OPM Standings.
     * Sets NFL survivor standings round (state) for "/standings/survivor/round/rd1". Leave NULL
     * to not set.
     *
     * @param round The round.
     * @param previousValue The old value to be replaced
     */
    fun setOpmSurvivorStandingsRound(round: String?, previousValue: String?) {
        // Works like setOpmStandingsWeek with the {survivor_round} placeholder. A later round
        // replaces previousValue in state.
        if (round != null) {
            val currentState = state
            if (currentState != null && currentState.contains("{survivor_round}")) {
                state = currentState.replace("{survivor_round}", round)
            } else if (!previousValue.isNullOrEmpty()) {
                state = state?.replace(previousValue, round)
            }
        }
        setPageName(state)
    }

    fun setArticleAuthorId(articleAuthorId: String?) = putValue("articleAuthorId", articleAuthorId)

    fun setArticleAuthorName(articleAuthorName: String?) = putValue("articleAuthorName", articleAuthorName)

    fun setArticleType(articleType: String?) = putValue("articleType", articleType)

    /**
     * Sets the article origin metadata used for analytics.
     *
     * @param origin The content origin value
     */
    fun setArticleOrigin(origin: String?) = putValue("contentOrigin", origin)

    /**
     * Sets the article automation flag for analytics. This determines if the article was written
     * by a human (false) or automatically generated (true).
     *
     * @param contentAutomated True if the content was automatically generated
     */
    fun setArticleAutomationFlag(contentAutomated: Boolean) {
        // contentIsAutomated is "1" for generated content and "0" otherwise.
        putValue("contentIsAutomated", if (contentAutomated) "1" else "0")
    }

    /**
     * Sets the article tracking tags used for enhanced analytics, joined with "|".
     *
     * @param trackingTags A list of [String] tracking tags
     */
    fun setArticleTrackingTags(trackingTags: List<String>) {
        // Empty tags are skipped. ["a", "", "b"] gives "a|b". An empty list gives "", and putValue
        // then removes contentTags.
        var combinedString = ""
        trackingTags.forEach { tag ->
            if (!tag.isNullOrEmpty()) {
                val string = if (combinedString.isEmpty()) tag else "|$tag"
                combinedString += string
            }
        }

        putValue("contentTags", combinedString)
    }

    /**
     * Sets the widget type or removes it from tracking
     * @param widgetType The widget name specific to omniture
     */
    fun setWidgetType(widgetType: String?) {
        // Null removes widgetType; any other value is stored lowercased.
        when (widgetType) {
            null -> removeValue("widgetType")
            else -> putValue("widgetType", widgetType)
        }
    }

    /**
     * Sets the widget section or removes it from tracking
     * @param widgetSection The widget name specific to omniture
     */
    private fun setWidgetSection(widgetSection: String?) {
        when (widgetSection) {
            null -> removeValue("widgetSection")
            else -> putValue("widgetSection", widgetSection)
        }
    }

    /**
     * Sets the value for isLaunchedByWidget to be true or removes it from the
     * tracking hash.
     * For Omniture: True if the app is launched by a widget else this field is not tracked
     * @param launchedByWidget
     */
    fun setIsLaunchedByWidget(launchedByWidget: Boolean) {
        // A false value removes the key rather than writing "false".
        when {
            !launchedByWidget -> {
                removeValue("isLaunchedByWidget")
            }
            else -> {
                putValue("isLaunchedByWidget", "true")
            }
        }
    }

    /**
     * Adds airshipIAA tracking data
     */
    private fun setInAppAutomationInteraction() {
        putValue("airshipIAA", "true")
    }

    /**
     * The player, expert, team and game setters below use putValue and so lowercase their values.
     * The module setters use putRawValue and keep case.
     */
    fun setPlayerId(playerId: String?) {
        putValue("playerId", playerId)
    }

    fun setPlayerName(playerName: String?) {
        putValue("playerName", playerName)
    }

    fun setExpertName(expertName: String?) {
        putValue("expertName", expertName)
    }

    fun setModuleName(moduleName: String?) {
        putRawValue("moduleName", moduleName)
    }

    fun setModuleLocation(moduleLocation: String?) {
        putRawValue("moduleLocation", moduleLocation)
    }

    fun setModuleAction(moduleAction: String?) {
        putRawValue("moduleAction", moduleAction)
    }

    fun setTeamIds(teamIds: String?) {
        putRawValue("teamids", teamIds)
    }

    fun setModuleCampaign(moduleCampaign: String?) {
        putRawValue("moduleCampaign", moduleCampaign)
    }

    /**
     * Stored raw; leagueName is non-null, but an empty name still removes league.
     */
    fun setLeague(leagueName: String) {
        putRawValue("league", leagueName)
    }

    fun setTweetId(tweetId: String) {
        putRawValue("tweetId", tweetId)
    }

    /**
     * Sets the team id, team name and team arena.
     */
    fun setTeamInfo(teamId: String?, teamName: String?, pufiOrPrimpyLeagueName: String?) {
        // The arena is the league converted to its Omniture channel and then lowercased by
        // putValue.
        setTeamId(teamId)
        setTeamName(teamName)
        setTeamArena(Constants.omnitureChannelFromLeague(pufiOrPrimpyLeagueName))
    }

    fun setTeamId(teamId: String?) {
        putValue("teamId", teamId)
    }

    private fun setTeamArena(arena: String?) {
        putValue("teamArena", arena)
    }

    private fun setTeamName(name: String?) {
        putValue("teamName", name)
    }

    fun setGameCode(gameCode: String?) {
        putValue("gameCode", gameCode)
    }

    fun setGameTitle(title: String?) {
        putValue("gameTitle", title)
    }

    /**
     * Uses putRawValue instead of putValue, which lowercases everything.
     */
    private fun setVideoId(id: String?) {
        putRawValue("videoId", id)
    }

    fun setVideoTitle(title: String?) {
        putValue("videoTitle", title)
    }

    /**
     * Determines if video is autoplaying.
     * Used for tracking.
     */
    private fun setIsPreviewAutoPlaying(isAutoPlaying: Boolean) {
        // Booleans become "true" or "false", already lowercase.
        putValue("previewAutoplay", isAutoPlaying.toString().lowercase(Locale.getDefault()))
    }

    /**
     * Determines if video is muted or not.
     * Used for tracking.
     */
    private fun setMediaMuted(mediaMuted: Boolean) {
        // Stored raw so that "TRUE" or "FALSE" keeps its capitals.
        putRawValue("mediaMuted", mediaMuted.toString().uppercase(Locale.getDefault()))
    }

    private fun setMediaAutoplay(autoplay: Boolean) {
        putRawValue("mediaAutoPlay", autoplay.toString().uppercase(Locale.getDefault()))
    }

    fun setConference(conference: String?) {
        conference?.let {
            mConference = it.lowercase(Locale.getDefault())
        }
    }

    /**
     * Changes only state, right away and permanently. A null name replaces "{event name}" with
     * nothing.
     */
    fun setEventName(eventName: String?) {
        state?.let {
            state = it.replace("{event name}", eventName ?: "")
        }
    }

    private fun setContentType(type: String?) = putValue("contentType", type)

    private fun setVideoType(type: String?) = putValue("videoContentType", type)

    /**
     * putValue lowercases "TRUE", so redzone is stored as "true".
     */
    fun setRedZone() = putValue("redzone", "TRUE")

    fun setAthleteId(athleteId : String?) = putRawValue("athleteId", athleteId)

    private fun setTrackEvent(event: String?) = putRawValue("trackEvent", event)

    /**
     * Stores the value lowercased, or removes the key when the value is null or empty
     * (unless empty values are allowed).
     */
    private fun putValue(key: String, value: String?, allowEmpty: Boolean = false) {
        // Only the value is lowercased, using the default locale, so results can differ with the
        // device language; keys keep their case. Null removes the key, and so does "" unless
        // allowEmpty is set.
        if (value != null && (allowEmpty || value.isNotEmpty())) {
            mContextData[key] = value.lowercase(Locale.getDefault())
        } else {
            mContextData.remove(key)
        }
    }

    /**
     * Stores the value as is, or removes the key when the value is null or empty.
     */
    fun putRawValue(key: String, value: String?) {
        // Keeps the value exactly as given; null or empty removes the key.
        if (!value.isNullOrEmpty()) {
            mContextData[key] = value
        } else {
            mContextData.remove(key)
        }
    }

    private fun removeValue(key: String) {
        mContextData.remove(key)
    }

    /** The same map as [getContextData], for callers that read it as a property. */
    val contextData: MutableMap<String, String>
        @JvmName("contextDataOf") get() = getContextData()

    /**
     * The first call prepares and refreshes transient values. Later calls return the live map as
     * it stands, and callers that change it change what is sent next.
     */
    fun getContextData(): MutableMap<String, String> {
        if (!hasPrepared) {
            prepare()
            setTransientData()
        }
        return mContextData
    }

    /**
     * Reads the map directly, without prepare, so placeholders may still be unfilled.
     */
    fun getValue(key: String): String? = mContextData[key]

    fun setAlertTrackingDetails(alertTrackingDetails: AlertTrackingDetails?) {
        mAlertTrackingDetails = alertTrackingDetails
    }

    /**
     * Each alert key goes in through putValue, so values are lowercased and empty ones remove
     * their key.
     */
    private fun addAlertTrackingDetails() {
        mAlertTrackingDetails?.let { details ->
            for ((key, value) in details.alertTrackingValues) {
                putValue(key, value)
            }
        }
    }

    /**
     * Removes every alert key and drops the details, so they go with only one state send.
     */
    private fun removeAlertTrackingDetails() {
        mAlertTrackingDetails?.let { details ->
            for (key in details.alertTrackingValues.keys) {
                putValue(key, null)
            }
        }
        mAlertTrackingDetails = null
    }

    fun setLivePreEventTracking(eventId: String) {
        putValue("eventId", eventId)
        putValue("eventSegment", "pre-game")
    }

    fun setLiveMidEventTracking(eventId: String) {
        putValue("eventId", eventId)
        putValue("eventSegment", "game")
    }

    fun setLivePostEventTracking(eventId: String) {
        putValue("eventId", eventId)
        putValue("eventSegment", "post-game")
    }

    fun clearLiveEventTracking() {
        removeValue("eventId")
        removeValue("eventSegment")
    }

    fun setRegistrationProcessStarted() {
        putRawValue("eventRegStart", "1")
    }

    fun setRegistrationProcessSuccessful() {
        putRawValue("eventRegSuccess", "1")
    }

    /**
     * Does nothing without consent or for a user under 18. The screen class is passed on only to
     * Firebase.
     */
    fun trackState(screenClassForFirebase: String? = null) {
        if (performanceConsentAllowed && !UserManager.isUserUnder18()) {
            try {
                // With no state nothing is sent and no keys are changed. A parceled copy has ""
                // here rather than null, so it still sends.
                val state = this.state ?: return
                addAlertTrackingDetails()
                if (isInAppAutomationInteraction) {
                    setInAppAutomationInteraction()
                }
                // A fresh view id for each state send.
                putValue("pageViewGuid", ViewGuidProvider.getInstance().get())
                // prepare runs on every state send, whatever hasPrepared says, so placeholders
                // filled since the last send are applied.
                prepare()
                setTransientData()
                // MobileCore gets state with its original case, while the map's pageName is the
                // lowercased copy.
                MobileCore.trackState(state, mContextData)
                Audience.signalWithData(mContextData, null)
                if (Diagnostics.getInstance().isEnabled) {
                    Diagnostics.d(TAG, toString())
                    if (DebugSettingsRepository.isOmnitureDebugEnabled()) {
                        // The toast appears only with diagnostics on and Omniture debug enabled.
                        showOmnitureMessage(toString())
                    }
                }
                // Firebase receives the lowercased pageName that prepare wrote from state.
                getContextData()["pageName"]?.let {
                    trackScreenNameToFirebase(it, screenClassForFirebase)
                }
                // Runs only if nothing above threw, because an exception jumps to the catch and
                // leaves the alert keys in place.
                removeAlertTrackingDetails()
            } catch (e: Exception) {
                Diagnostics.e(TAG, e)
            }
        }
    }

    /**
     * Sets variables that may change between tracking calls.
     * This should be set every time the trackState is called.
     */
    private fun setTransientData() {
        // Refreshes notification, location, login, video, widget, advertising id, theme, geo and
        // team count values, in that order, right before each send.
        putValue(
            "siteNotificationEnabled",
            if (NotificationsHelper.areSystemAndAppNotificationsEnabled()) "1" else "0"
        )
        setLocationData()
        LoginInfoTrackingHelper.addTrackingInfo(this)
        VideoTrackingHelper.addTrackingInfo(this)
        setWidgetData()
        setAdvertisingId()
        setDarkMode()
        setFlyGeo()
        setMyTeamSize()
    }

    private fun showOmnitureMessage(message: String) {
        // Posts to the main looper, so the toast is shown on the main thread whichever thread is
        // tracking.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(SportCaster.getInstance(), message, Toast.LENGTH_LONG).show()
        }
    }

    private fun prepare() {
        // Set first, so a failure below still counts as prepared.
        hasPrepared = true
        // Replace the placeholders in siteHier, siteSection and state with the values set after construction
        if (null != mShowName) {
            prepareVariableText("{show_name}", mShowName!!)
        }
        if (null != tournamentName) {
            prepareVariableText("{tournament}", tournamentName!!)
        }

        // {conference} is handled inline here rather than through prepareVariableText, but it
        // follows the same steps: siteHier, siteSection, then state.
        if (null != mConference) {

            if (null != mContextData["siteHier"]) {
                setSiteHier(mContextData["siteHier"]!!.replace("{conference}", mConference!!))
            }

            if (null != mContextData["siteSection"]) {
                setSiteSection(mContextData["siteSection"]!!.replace("{conference}", mConference!!))
            }

            state = state?.replace("{conference}", mConference!!)
        }

        // These placeholders are filled only in state, using values already lowercased in the map.
        if (null != mContextData["teamName"]) {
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
        // pageName is always recomputed from the current state, lowercased.
        state?.let {
            setPageName(it)
        }
        if(isInAppAutomationInteraction) {setInAppAutomationInteraction()}
        putValue("siteEdition", "us")
        putValue("abTestBucketId", UserManager.getAbTestBucketNumber().toString())
    }

    /**
     * Replaces in siteHier and siteSection only when those keys exist. Both setters lowercase the
     * result, while state keeps the replacement's case.
     */
    private fun prepareVariableText(pattern: String, replacementValue: String) {
        if (null != mContextData["siteHier"]) {
            setSiteHier(mContextData["siteHier"]!!.replace(pattern, replacementValue))
        }
        if (null != mContextData["siteSection"]) {
            setSiteSection(mContextData["siteSection"]!!.replace(pattern, replacementValue))
        }
        state = state?.replace(pattern, replacementValue)
    }

    /**
     * Must come before trackActionCommit. It prepares once, refreshes transient values, and
     * snapshots the map so the commit can undo per-action keys. Without consent it returns before
     * taking the snapshot.
     */
    fun trackActionInit() {
        //The sports launch/event consent status takes precedence over anything under 18
        val isPerformanceConsentAllowed = performanceConsentAllowed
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

        setTransientData()
        // A shallow copy of the map; string values are immutable, so sharing them is harmless.
        clonedContextData = HashMap<String, String>(this.mContextData)
    }

    /**
     * Sends the map as the named action, but only when value is non-null. With setValueToOne, it
     * first adds value as a key set to "1". For example, ("trackWatchListAdd",
     * "pageEventWatchlistAdd") sends pageEventWatchlistAdd=1.
     */
    fun trackActionCommit(action: String, value: String?, setValueToOne: Boolean = true) {
        //The sports launch/event consent status takes precedence over anything under 18
        val isPerformanceConsentAllowed = performanceConsentAllowed
        if (!isPerformanceConsentAllowed || UserManager.isUserUnder18()) {
            return
        }

            if (value != null) {
                try {
                    if (setValueToOne) {
                        putValue(value, "1")
                    }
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

        // Removes the action and value keys from the working map just before that map is dropped.
        putValue(action, null)
        value?.let { putValue(it, null) }
        // From here on, mContextData and clonedContextData are the same object until the next
        // init. Changes made after a commit, such as the resets in trackAction_TrackTeamAdd, stay
        // in the kept map.
        mContextData = clonedContextData
    }

    /**
     * The empty value with setValueToOne false sends the action without adding a flag key.
     */
    fun trackAction_newsScroll(moduleLocation: String, clickText: String) {
        trackActionInit()
        putRawValue("moduleAction", "scroll")
        putRawValue("moduleName", "newsfeed interactions")
        setClickText(clickText)
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("moduleCampaign", "newsfeed")
        trackActionCommit("newsfeed interactions", "",false)
    }

    /**
     * The click text defaults to "newsfeed filter selection".
     */
    fun trackAction_newsFilterClick(moduleLocation: String, clickText: String ="newsfeed filter selection") {
        trackActionInit()
        putRawValue("moduleAction", "click")
        putRawValue("moduleName", "newsfeed interactions")
        setClickText(clickText)
        putRawValue("moduleLocation", moduleLocation)
        putRawValue("moduleCampaign", "newsfeed")
        trackActionCommit("newsfeed interactions", "",false)
    }

    /**
     * More sports expands and less sports collapses; each case has its own location and click
     * text.
     */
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

    /**
     * The index is made one-based, and both name and title are lowercased with Locale.ROOT. "Top
     * Videos" at index 0 gives moduleName "top videos-1".
     */
    fun trackAction_NewsVideoCarouselClick(carouselName:String, videoTitle: String, zeroBasedIndexOfVideo:Int) {
        // moduleName=[carouselName]-[carouselIndexWithinModule]
        // moduleLocation=[videoTitle]
        // moduleAction=click
        // moduleCampaign=newsfeed
        // Note: the carousel index is one-based, so we'll add 1 to the zero-based index value that we were passed.
        val moduleName = String.format("%s-%s", carouselName.lowercase(Locale.ROOT), zeroBasedIndexOfVideo + 1)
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

    /**
     * A null playerId removes playerId for this action.
     */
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

    /**
     * The league id is turned into a description, then into a channel, which becomes the
     * lowercased teamArena.
     */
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
        setTeamArena(Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(leagueId)))
        putRawValue("moduleLocation",moduleLocation.lowercase(Locale.ROOT))
        trackActionCommit("trackClick", "",false)
    }

    /**
     * This overload takes its location as a parameter. The no-argument overload further down
     * always uses "preview - table".
     */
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
        setModuleLocation("podcast-" + podcast.lowercase(Locale.getDefault()))
        putRawValue("moduleCampaign", "newsfeed")
        setClickText("newsfeed podcast")
        trackActionCommit("newsfeed interactions", "",false)
    }

    /**
     * A null type or section removes that key, and the commit adds trackAddWidget=1.
     */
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

    /**
     * No flag key is added because setValueToOne is false.
     */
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
        // Keys set inside the lambda are sent and then dropped with the snapshot restore. The
        // lambda runs even when consent is missing, because init only returns early.
        trackActionInit()
        addTrackingValues()
        trackActionCommit(actionInteraction, "", false)
    }

    /**
     * A league gives "scoreboard|" followed by its channel. With no league the text is "scoreboard
     * interaction". The same text is sent both as click text and as the action name.
     */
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

    /**
     * The click text is the team name lowercased. teamId and teamName are lowercased as well.
     */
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

    /**
     * Replaces {action} in the my-teams template with the argument.
     */
    fun trackAction_MoreMyTeamsClick(clickTextAction: String) {
        val clickText = "navigation|main more|my teams|{action}".replace("{action}", clickTextAction)
        trackActionInit()
        setClickText(clickText)
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "my teams")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    fun trackAction_MoreMyTeamsTileClick() {
        // These values go only into the per-action data and are dropped by the restore at the end
        // of the commit.
        trackActionInit()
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

    /**
     * The empty click text removes clickText for this swipe.
     */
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

    /**
     * tab must carry its own leading '|', as the MORE_SEARCH_ suffixes do.
     */
    fun trackAction_MoreSearchTabSelection(tab: String) {
        trackActionInit()
        setClickText("navigation|main more|search$tab")
        putRawValue("moduleName", "main more navigation")
        putRawValue("moduleLocation", "search")
        putRawValue("moduleAction", "click")
        trackActionCommit("navigation interaction", "",false)
    }

    /**
     * The result is lowercased and appended after the tab. Team info goes through setTeamInfo,
     * which converts the league to a channel.
     */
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

    /**
     * Team fields are set only when all three are given. After the commit they are removed from
     * the kept map, including any set before init.
     */
    @JvmOverloads
    fun trackAction_TrackTeamAdd(teamId: String? = null, teamName: String? = null, teamArena: String? = null) {
        trackActionInit()
        if (teamId != null && teamName != null && teamArena != null) {
            setTeamId(teamId)
            setTeamName(teamName)
            setTeamArena(teamArena)
        }
        trackActionCommit("trackMyTeamAdd", "pageMyTeamAdd")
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

    /**
     * LoginInfoTrackingHelper adds its info again on top of the transient update, and the commit
     * adds userEventLoginSuccess=1.
     */
    fun trackAction_CBSLogin() {
        trackActionInit()
        LoginInfoTrackingHelper.addTrackingInfo(this)
        trackActionCommit("trackLogin", "userEventLoginSuccess")
    }

    /** A Twitter account signed in (the tweets' account screen). */
    fun trackAction_TwitterLogin() {
        trackActionInit()
        trackActionCommit("trackLoginTwitter", "", false)
    }

    fun trackAction_AdobeLoginComplete() {
        trackActionInit()
        // Saves state before the swap, because the snapshot restore brings back map keys but not
        // the state field.
        val pageName = state
        val trackingStatePageName = LOGIN_STATE_SUCCESS_ADOBE
        // Track under the success page, then restore the previous page name and state
        val previousPageName = setPageName(trackingStatePageName, trackingStatePageName)
        trackActionCommit("mvpd_signin_success", "")
        // Puts back the saved pageName and state. A pageName that was absent before is removed
        // again.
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

    /**
     * The click text is the event name followed by " - view game stats".
     */
    fun trackAction_ViewGameStats(eventName: String) {
        trackActionInit()
        setClickText("$eventName - view game stats")
        trackActionCommit("view_game_stats", "")
    }

    /**
     * The game title is "<away> vs. <home>" lowercased, with the game code alongside.
     */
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

    /**
     * The removed team id goes in as click text, together with the comma-joined favorite team ids.
     */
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
     * Joins the favorite team ids with commas, e.g. "12,34". No favorites gives "", which removes
     * teamids.
     */
    private fun setTeamIds() {
        val ids = FavoritesManager.getInstance().teamIds
        val teamIdString = ids.joinToString(",")
        putValue("teamids", teamIdString)
    }

    fun trackAction_onboardingClick(moduleLocation: String,
                                    clickText: String,
                                    isOnboarding: Boolean) {
        // Forwards with action "click".
        trackAction_onboardingClick(moduleLocation, clickText, "click", isOnboarding)
    }

    /**
     * moduleCampaign is set only for onboarding, so the same clicks outside onboarding carry no
     * campaign.
     */
    @JvmOverloads
    fun trackAction_onboardingClick(moduleLocation: String,
                                    clickText: String,
                                    action: String,
                                    isOnboarding: Boolean = true) {
        trackActionInit()
        putRawValue("moduleAction", action)
        if (isOnboarding) {
            putRawValue("moduleCampaign", "onboarding")
        }
        putRawValue("moduleName", "onboarding navigation")
        putRawValue("moduleLocation", moduleLocation)
        setClickText(clickText)
        trackActionCommit("onboarding interaction", "")
    }

    /** Done on the onboarding team list; the tally says how many teams each way of adding gave. */
    fun trackAction_OnboardingTeamListDone(methodOfAdditionMap: Map<String?, Int?>) {
        trackActionInit()
        putRawValue("moduleAction", "click")
        putRawValue("moduleCampaign", "onboarding")
        putRawValue("moduleName", "onboarding navigation")
        putRawValue("moduleLocation", "team list")
        // e.g. "nearby:2,search:1"
        putRawValue("teamAddMethod", methodOfAdditionMap.entries.joinToString(",") { "${it.key}:${it.value}" })
        putRawValue("siteMyTeamNum", methodOfAdditionMap.values.sumOf { it ?: 0 }.toString())
        setClickText("done")
        trackActionCommit("onboarding interaction", "")
    }

    fun trackAction_OnboardingLocationSystemAllow() {
        trackAction_onboardingClick("location system prompt", "allow", true)
    }

    fun trackAction_OnboardingLocationSystemDontAllow() {
        trackAction_onboardingClick("location system prompt", "don't allow", true)
    }

    fun trackAction_OnboardingFindTeamsNearMe() {
        trackAction_onboardingClick("nearby teams", "find teams near me", true)
    }

    /**
     * siteMyTeamNum becomes the selected count for this action, overriding the favorites count set
     * during init.
     */
    fun trackAction_recommendedOnboardingClick(clickText: String,
                                               selectedTeamsCount: Int) {
        trackActionInit()
        setModuleAction("click")
        setModuleLocation("continue options")
        setClickText(clickText)
        setModuleName("onboarding navigation")
        setModuleCampaign("onboarding")
        putRawValue("siteMyTeamNum", selectedTeamsCount.toString())
        trackActionCommit("onboarding interaction", "")
    }

    /**
     * The action name is "team favorites interactions", not the onboarding one.
     */
    fun trackAction_recommendedTeamsRecyclerScroll(moduleLocation: String, clickText: String) {
        trackActionInit()
        setModuleName("onboarding navigation")
        setModuleAction("scroll")
        setClickText(clickText)
        setModuleLocation(moduleLocation)
        setModuleCampaign("onboarding")
        trackActionCommit("team favorites interactions", "")
    }

    /**
     * IDs and count are written raw for this action only. Campaign follows isOnboarding.
     */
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

    /**
     * Only the six names isVideoStartAction accepts get through. The action name is also used as
     * the flag key, set to "1".
     */
    fun trackAction_VideoStart(data: EventData, trackAction: String) {
        if (!isVideoStartAction(trackAction)) {
            return
        }
        trackActionInit()
        setVideoId(data.trackingId)
        setVideoTitle(data.title)
        val videoType = if (data.isLive) "live video" else "video"
        setVideoType(videoType)
        val contentType = if (data.isLive) "live" else "vod"
        setContentType(contentType)
        // mediaAutoPlay and mediaMuted are both sent as "FALSE".
        setMediaAutoplay(false)
        setMediaMuted(false)
        trackActionCommit(trackAction, trackAction, true)
        // Clears content type, video id, title and the action flag from the kept map after the
        // send.
        setContentType(null)
        setVideoId(null)
        setVideoTitle(null)
        setVideoTitle(null)
        putValue(trackAction, null)
    }

    /**
     * Standings text "homeScoresStandings|" plus the channel, sent both as click text and as the
     * action name.
     */
    fun trackAction_HomeScoresHeaderStandings(league: String) {
        val leagueChannel = Constants.omnitureChannelFromLeague(league)
        val homescoresStandings = "homeScoresStandings|{league}".replace("{league}", leagueChannel)
        trackActionInit()
        setClickText(homescoresStandings)
        putRawValue("moduleName", "score board")
        putRawValue("moduleLocation", "league accordion")
        putRawValue("moduleAction", "click")
        trackActionCommit(homescoresStandings, "")
    }

    /**
     * The action name is the league channel followed by "|brackets".
     */
    fun trackAction_HomeScoresHeaderKnockout(league: String) {
        val leagueChannel = Constants.omnitureChannelFromLeague(league)
        trackActionInit()
        setClickText("knockout-arena")
        putRawValue("moduleName", "homescores interactions")
        putRawValue("moduleLocation", leagueChannel)
        putRawValue("moduleAction", "click")
        trackActionCommit("$leagueChannel|brackets", "")
    }

    /**
     * Location is "filter-<channel>-<label>", with the label lowercased using Locale.ROOT.
     */
    fun trackAction_conferenceFilterHomeScores(primpyLeagueDesc: String, conferenceDisplayLabel: String) {
        trackActionInit()
        setClickText("homescores filter selection")
        putRawValue("moduleName", "homescores interactions")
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

    /**
     * The option is uppercased with the default locale. A null option gives "", which removes the
     * key.
     */
    fun trackAction_ScoresHighlightsView(displayOption: String?) {
        trackActionInit()
        setClickText("trackHighlightView")
        val displayOption = displayOption?.uppercase(Locale.getDefault()) ?: ""
        putRawValue("ScoreHighlightDisplayOption", displayOption)
        // The value "clickText" is non-null, so the action is sent; no flag is added because
        // setValueToOne is false.
        trackActionCommit("trackClick", "clickText", false)
    }

    fun trackAction_ScoresHighlightsClick(displayOption: String?, isFavorite: Boolean) {
        trackActionInit()
        setClickText("ScoreBoardHighlights|Click")
        val displayOption = displayOption?.uppercase(Locale.getDefault()) ?: ""
        putRawValue("ScoreHighlightDisplayOption", displayOption)
        putRawValue("ScoreHighlightFavorite", if (isFavorite) "1" else "0")
        trackActionCommit("trackClick", "clickText", false)
    }

    /**
     * Source 0 is preview, 1 is recap and 2 is highlights. Any other source sends no click text.
     * The commit adds trackClick=1.
     */
    fun trackAction_HighlightStart(league: String, @HighlightsHelper.HighlightSource source: Int) {
        trackActionInit()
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

    /**
     * The game tracker methods below fill their template's {league} with the channel and send it
     * through trackAction_Click.
     */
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
        // A null click text stays null, and trackAction_Click then removes clickText.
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
        // Team fields go in raw here, so their case is kept, unlike setTeamId and setTeamName.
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
        // The numeric athlete id is written raw as text.
        setAthleteId(athleteId.toString())
        trackActionCommit("trackClick", "")
    }

    fun trackAction_soccerGameTrackerScroll(moduleLocation: String, clickText: String) {
        trackActionInit()
        setModuleName("game tracker")
        setModuleAction("scroll")
        setClickText(clickText)
        // trackEvent is set to the scroll-100 text for this action only.
        setTrackEvent("scroll 100 percent")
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
        setTeamArena(Constants.omnitureChannelFromLeague(Constants.leagueDescFromId(leagueId)))
        setTeamId(teamId)
        setTeamName(teamName)
        setClickText("team name row")
        trackActionCommit("trackClick", "")
    }

    /**
     * putValue lowercases the cast values to "streamstart" and "belsario". After the commit they
     * are removed from the kept map.
     */
    fun trackAction_CastStreamStart() {
        trackActionInit()
        putValue("castState", "StreamStart")
        putValue("castType", "Belsario")
        putValue("castSenderApp", "android")
        trackActionCommit("trackCast", "")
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
        putValue("castState", null)
        putValue("castType", null)
        putValue("castSenderApp", null)
    }

    /**
     * Shared by many methods: sends trackClick with the given text. A null text removes clickText.
     */
    fun trackAction_Click(clickText: String?) {
        trackActionInit()
        setClickText(clickText)
        trackActionCommit("trackClick", "clickText", false)
    }

    /**
     * Prefixes the text with "livenorthstar|".
     */
    fun trackAction_LiveVideoClick(clickText: String) {
        trackAction_Click("livenorthstar|$clickText")
    }

    fun trackAction_previewUpcomingEventPromoClick(videoId: String) {
        trackActionInit()
        setModuleAction("click")
        setModuleName("game tracker")
        setModuleLocation("match preview")
        // The click text is "V2 gt|" followed by the video id, raw.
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

	/**
	 * Each promo placement location is its screen name, a hyphen and the league channel, such as
	 * "schedule-" followed by the channel.
	 */
	fun trackActionFuboPlacementTeamScheduleImpression(leagueInt: Int) {
		trackActionFuboPlacementImpression("schedule-${Constants.omnitureChannelFromLeague(leagueInt)}")
	}

	fun trackActionFuboPlacementGametrackerPreviewImpression(leagueInt: Int) {
		trackActionFuboPlacementImpression("preview-${Constants.omnitureChannelFromLeague(leagueInt)}")
	}

	fun trackActionFuboPlacementGametrackerPlaysImpression(leagueInt: Int) {
		trackActionFuboPlacementImpression("gametracker-${Constants.omnitureChannelFromLeague(leagueInt)}")
	}

	private fun trackActionFuboPlacementImpression(moduleLocation: String) {
		trackActionInit()
		putRawValue("moduleAction", "impression")
		putRawValue("moduleName", "fuboTV promo")
		putRawValue("moduleLocation", moduleLocation)
		trackActionCommit("impression", "", false)
	}

	fun trackActionFuboPlacementTeamScheduleClick(leagueInt: Int, gameId: String) {
		trackActionFuboPlacementClick("schedule-${Constants.omnitureChannelFromLeague(leagueInt)}", gameId)
	}

	fun trackActionFuboPlacementGametrackerPreviewClick(leagueInt: Int, gameId: String) {
		trackActionFuboPlacementClick("preview-${Constants.omnitureChannelFromLeague(leagueInt)}", gameId)
	}

	fun trackActionFuboPlacementGametrackerPlaysClick(leagueInt: Int, gameId: String) {
		trackActionFuboPlacementClick("gametracker-${Constants.omnitureChannelFromLeague(leagueInt)}", gameId)
	}

	/**
	 * The click text is the promo prefix, '|' and the game id.
	 */
	private fun trackActionFuboPlacementClick(moduleLocation: String, gameId: String) {
		trackActionInit()
		putRawValue("moduleAction", "click")
		putRawValue("moduleName", "fuboTV promo")
		putRawValue("moduleLocation", moduleLocation)
		setClickText("fuboTV Promo|$gameId")
		trackActionCommit("fuboTV promo interaction", "", false)
	}

	fun trackAction_FuboPlacementDismissed() {
		trackActionInit()
		putRawValue("moduleAction", "click")
		putRawValue("moduleName", "fuboTV promo")
		setClickText("fuboTV Promo|close")
		trackActionCommit("fuboTV promo interaction", "", false)
	}

	/** A ticket link; [clickText] names the seller and the screen, e.g. "StubHub|CBS Sports App GameTracker". */
	fun trackAction_StubHubClick(clickText: String?) {
		trackAction_Click(clickText)
	}

	/**
	 * Swaps pageName and state to the direct sign-in selection page for one send, then restores
	 * both.
	 */
	fun trackAction_ParamountPlusFromDirectFlow() {
		trackActionInit()
		val state = this.state
		val name = "all-access/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("aa_signin_redirect")
		trackActionCommit("aa_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	fun trackAction_MvpdFromDirectFlow() {
		trackActionInit()
		val state = this.state
		val name = "mvpd/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("mvpd_signin_redirect")
		trackActionCommit("mvpd_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	/**
	 * Uses the same combined page name as the MVPD combined method; only the click text and action
	 * name differ.
	 */
	fun trackAction_ParamountPlusFromCombinedFlow() {
		trackActionInit()
		val state = this.state
		val name = "mvpd + all-access/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("aa_signin_redirect")
		trackActionCommit("aa_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	fun trackAction_MvpdFromCombinedFlow() {
		trackActionInit()
		val state = this.state
		val name = "mvpd + all-access/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("mvpd_signin_redirect")
		trackActionCommit("mvpd_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	/**
	 * Unlike the redirect methods, this sends a state and passes "AdobeAuthSignIn" as the Firebase
	 * screen class. Without a video GUID, the click text is "mvpd sign in".
	 */
	fun trackState_AdobeAuthSignin(videoGuid: String?, combinedFlow: Boolean) {
		val name = if (combinedFlow) "mvpd + all-access/signin_selection" else "mvpd/signin_selection"
		val state = this.state
		val prevName = setPageName(name, name)
		setClickText(if (videoGuid.isNullOrEmpty()) "mvpd sign in" else videoGuid)
		trackState("AdobeAuthSignIn")
		setPageName(prevName, state)
	}

	/**
	 * The game title is set on the kept map, and the screen class is "WatchUpcomingDetails:"
	 * followed by the event.
	 */
	fun trackState_WatchUpcomingDetails(event: String) {
		setGameTitle(event)
		trackState("WatchUpcomingDetails:$event")
	}

	fun trackAction_WatchUpcomingRemindMe(event: String) {
		trackActionInit()
		setClickText("$event - remind me")
		trackActionCommit("remind_me", "", false)
	}

	/**
	 * A null section name prints as "null", giving "featured game - null".
	 */
	fun trackAction_FeaturedHeroClick(deepLink: String, sectionName: String?) {
		trackActionInit()
		setClickText("scoreboard|featured-game|hero|$deepLink")
		putRawValue("moduleName", "score board")
		putRawValue("moduleLocation", "featured game - $sectionName")
		putRawValue("moduleAction", "click")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_FeaturedScoreCellClick(sectionName: String, awayTeamName: String?, homeTeamName: String?, gameCode: String) {
		trackActionInit()
		setClickText("scoreboard|featured-game|scorecell")
		putRawValue("moduleName", "score board")
		putRawValue("moduleLocation", "featured game - $sectionName")
		putRawValue("gameCode", gameCode)
		// Missing names become empty, so a game with neither name is titled " @ ".
		setGameTitle(buildGameId(awayTeamName ?: "", homeTeamName ?: ""))
		putRawValue("moduleAction", "click")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_FeaturedCtaClick(deepLink: String, sectionName: String?) {
		trackActionInit()
		setClickText("scoreboard|featured-game|cta|$deepLink")
		putRawValue("moduleName", "score board")
		putRawValue("moduleLocation", "featured game - $sectionName")
		putRawValue("moduleAction", "click")
		trackActionCommit("scoreboard interaction", "", false)
	}

	/**
	 * A null league removes moduleLocation.
	 */
	fun trackAction_ScoreboardExpandCollapseSection(expanded: Boolean, league: String?) {
		trackActionInit()
		putRawValue("moduleName", "score board")
		putRawValue("moduleLocation", league)
		putRawValue("moduleAction", if (expanded) "expand" else "collapse")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_ScoreboardExpandCollapseFavorites(expanded: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		if (expanded) putRawValue("moduleLocation", "no team favorites - expanded")
		else putRawValue("moduleLocation", "no team favorites - collapsed")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	fun trackAction_ScoreboardAddFavorites(isHeader: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		if (isHeader) putRawValue("moduleLocation", "no team favorites - header - add team")
		else putRawValue("moduleLocation", "no team favorites - add team")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	fun trackAction_ScoreboardAlreadyHasAccount() {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		putRawValue("moduleLocation", "no team favorites - i already have an account")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	fun trackAction_ScoreboardEmptyFavoritesImpression(isExpanded: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		if (isExpanded) putRawValue("moduleLocation", "no team favorites - expanded")
		else putRawValue("moduleLocation", "no team favorites - collapsed")
		putRawValue("moduleAction", "impression")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	private fun buildGameId(awayName: String, homeName: String): String {
		return "$awayName @ $homeName"
	}

	/**
	 * The flag goes out with this one state only. Afterwards it is removed whether or not it was
	 * added.
	 */
	fun trackScoresFavoritesEnabled(isScoresFavoritesSetExpanded: Boolean, firebaseScreenName: String) {
		if (isScoresFavoritesSetExpanded) {
			putValue("favoritesScoreView", "1")
		}
		trackState(firebaseScreenName)
		mContextData.remove("favoritesScoreView")
	}

	fun trackAction_ScoreCellClicked() {
		trackActionInit()
		setClickText("score_cell")
		trackActionCommit("score_cell", "", false)
	}

	/**
	 * Sets clickText on the kept map before the close action, so the snapshot taken by
	 * trackActionInit includes it.
	 */
	fun setGametrackerCloseIconClick() {
		setClickText("gametracker - x  close")
	}

	fun trackAction_GametrackerClose() {
		trackActionInit()

		// Anything other than the close-icon text, including a missing clickText, counts as a
		// swipe close.
		if (getValue("clickText") == null || getValue("clickText") != "gametracker - x  close") {
			// if 'close' was triggered by swipe
			setClickText("gametracker - swipe close")
		}

		trackActionCommit("gametracker_close", "", false)
		// The close-icon text is dropped so it does not carry into later actions.
		removeValue("clickText")
	}

	fun trackAction_GametrackerSwipe(isRightSwipe: Boolean) {
		trackActionInit()
		if (isRightSwipe) {
			setClickText("gametracker - swipe right")
		} else {
			setClickText("gametracker - swipe left")
		}
		trackActionCommit("gametracker_swipe", "", false)
	}

	fun trackAction_RedzoneScoreboardScrolled() {
		trackActionInit()
		setClickText("scoreboard_scroll")
		trackActionCommit("scoreboard_scroll", "", false)
	}

	/**
	 * Every brackets method below sends "brackets interaction" with campaign "brackets".
	 */
	fun trackAction_bracketsClickInteraction(moduleName: String, moduleLocation: String, clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", moduleName)
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackImpression_interstitial(moduleLocation: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "impression")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets interstitial")
		this.putRawValue("moduleLocation", moduleLocation)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_interstitialEnterNow(moduleLocation: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets interstitial")
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText("enter now")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackActionInterstitialDoNotShowAgain(moduleLocation: String)  {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets interstitial")
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText("do not show again")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_bracketsSignUp() {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets welcome")
		this.putRawValue("moduleLocation", "account")
		this.setClickText("sign up")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_bracketsLogIn() {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets welcome")
		this.putRawValue("moduleLocation", "account")
		this.setClickText("log in")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_poolHomeClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "pool home")
		this.putRawValue("moduleLocation", "bracket")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	/** The pending-invites screen's count of open invites. */
	fun trackAction_pendingInvitesCount(count: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "impression")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "pending invites")
		this.putRawValue("moduleLocation", "invites")
		this.putRawValue("pendingInvitesCount", count)

		trackActionCommit("brackets interaction", "", false)
	}

	/**
	 * The pending-invites clicks differ only in their click text.
	 */
	fun trackAction_pendingInvitesJoinNowClick() {
		trackAction_bracketsClickInteraction("pending invites", "invites", "join now")
	}

	fun trackAction_pendingInvitesDeclineClick() {
		trackAction_bracketsClickInteraction("pending invites", "invites", "decline")
	}

	fun trackAction_pendingInvitesPoolRulesClick() {
		trackAction_bracketsClickInteraction("pending invites", "invites", "pool rules")
	}

	fun trackAction_poolCreationInviteClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "create pool")
		this.putRawValue("moduleLocation", "invite")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_poolCreationInfoClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "create pool")
		this.putRawValue("moduleLocation", "info")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_matchupAnalysisClick(moduleLocation: String, clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "matchup analysis")
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_createChallengeEntryClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "challenge entry")
		this.putRawValue("moduleLocation", "bracket pool")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackActionNorthStarClick(northStarLarge: Boolean, placementType: String, id: String) {
		// Both the action name and moduleName depend on the placement. With diagnostics on, an
		// unknown placement throws before anything is tracked. With diagnostics off, both are
		// empty, and the empty moduleName removes the key.
		val actionInteraction = when (placementType) {
			"news" -> "newsfeed interactions"
			"scores" -> "scoreboard interaction"
			else -> {
				if (Diagnostics.getInstance().isEnabled) {
					error("Northstar tracking missing for placement: '$placementType'")
				}
				""
			}
		}
		trackAction(actionInteraction) {
			val moduleName = when (placementType) {
				"news" -> "newsfeed interactions"
				"scores" -> "score board"
				else -> {
					if (Diagnostics.getInstance().isEnabled) {
						error("Northstar tracking missing for placement: $placementType ")
					}
					""
				}
			}

 			setModuleName(moduleName)
			setModuleLocation(if (northStarLarge) "north star promo - large" else "north star promo - standard")
			setModuleAction("click")
			setClickText("northstar|$id")
		}
	}

	/**
	 * Same placement rules as the click; the click text gains "|close".
	 */
	fun trackActionNorthstarCloseClick(isLarge: Boolean, placementType: String, northstarId: String) {
		val actionInteraction = when (placementType) {
			"news" -> "newsfeed interactions"
			"scores" -> "scoreboard interaction"
			else -> {
				if (Diagnostics.getInstance().isEnabled) {
					error("Northstar tracking missing for placement: '$placementType'")
				}
				""
			}
		}
		trackAction(actionInteraction) {
			val moduleName = when (placementType) {
				"news" -> "newsfeed interactions"
				"scores" -> "score board"
				else -> {
					if (Diagnostics.getInstance().isEnabled) {
						error("Northstar tracking missing for placement: $placementType ")
					}
					""
				}
			}

			setModuleName(moduleName)
			setModuleLocation(if (isLarge) "north star promo - large" else "north star promo - standard")
			setModuleAction("click")
			setClickText("northstar|$northstarId|close")
		}
	}

	/**
	 * Hiding is tracked from the expanded panel with "Hide", and showing from the collapsed panel
	 * with "Show".
	 */
	fun trackAction_moreCheckListHideTapped(userToggledHidden: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		val moduleLocation: String
		val clickText: String
		if (userToggledHidden) {
			moduleLocation = "additional steps panel - expanded"
			clickText = "Hide"
		} else {
			moduleLocation = "additional steps panel - collapsed"
			clickText = "Show"
		}
		putRawValue("moduleLocation", moduleLocation)
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText(clickText)
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListFollowTeamsSelected() {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", "additional steps panel - expanded")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText("Favorite Teams")
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListTvProviderSelected() {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", "additional steps panel - expanded")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText("Connect TV Provider")
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListSaveAccountSelected() {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", "additional steps panel - expanded")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText("Save Your Account")
		trackActionCommit("onboarding interaction", "", false)
	}

	/**
	 * A user who has hidden the panel sees the collapsed location in the impression.
	 */
	fun trackAction_moreCheckListImpression(userHasToggledHidden: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", if (userHasToggledHidden) {
			"additional steps panel - collapsed"
		} else {
			"additional steps panel - expanded"
		})
		putRawValue("moduleAction", "impression")
		putRawValue("moduleCampaign", "onboarding")
		trackActionCommit("impression", "", false)
	}

	fun trackAction_muteGameFromNotification(awayTeamMediumName: String?, homeTeamMediumName: String?, gameId: String?) {
		trackActionInit()
		putRawValue("moduleName", "game notifications")
		putRawValue("moduleLocation", "mute game")
		putRawValue("moduleAction", "click")
		setClickText("mute game")
		// The game code is set even when gameId is null.
		setGameTitle(buildGameTitle(awayTeamMediumName, homeTeamMediumName))
		setGameCode(gameId)
		trackActionCommit("mute game", "", false)
	}

	fun trackAction_successfulUserRegistration() {
		trackActionInit()
		setClickText("register")
		trackActionCommit("cydevia_signup_success", "", false)
	}

	fun trackAction_oddsPreferenceUpdate(enabled: Boolean) {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("preferences")
		setModuleAction("toggle")
		if (enabled)
			setClickText("scoreboard|preferences|game odds|enabled")
		else
			setClickText("scoreboard|preferences|game odds|disabled")
		trackActionCommit("scoreboard interaction", "", false)
	}

	/** A league switched on or off in the scores preferences. */
	fun trackAction_scoresPreferencesEnableDisable(enabled: Boolean, leagueId: String) {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("preferences")
		setModuleAction("toggle")
		setClickText("scoreboard|preferences|$leagueId|" + if (enabled) "enabled" else "disabled")
		trackActionCommit("scoreboard interaction", "", false)
	}

	/** The scores preferences' expanded/compact scoreboard choice. */
	fun trackAction_scoresPreferencesExpandCompact(expand: Boolean) {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("preferences")
		setModuleAction("toggle")
		setClickText("scoreboard|preferences|" + if (expand) "expanded" else "compact")
		trackActionCommit("scoreboard interaction", "", false)
	}

	/** The add-teams button of the My Teams news feed when the user follows no team. */
	fun trackAction_HomeNewsNoFavoritesAddButton() {
		trackActionInit()
		putRawValue("moduleAction", "click")
		putRawValue("moduleName", "my teams")
		putRawValue("moduleLocation", "no favorites")
		setClickText("add teams")
		trackActionCommit("news interaction", "", false)
	}

	/** A tap that opens the sportsbook (William Hill) deep link from the bet slip. */
	fun trackAction_WHillClick(moduleName: String, moduleLocation: String, link: String) {
		trackActionInit()
		putRawValue("moduleAction", "click")
		putRawValue("moduleName", moduleName)
		putRawValue("moduleLocation", moduleLocation)
		setClickText(link)
		trackActionCommit("sportsbook interaction", "", false)
	}

	fun trackAction_homeScoresLeaguePreferencesClicked() {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("no games board")
		setModuleAction("click")
		setClickText("CUSTOMIZE YOUR LEAGUES")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_homeScoresSeeLatestNewsClicked() {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("no games board")
		setModuleAction("click")
		setClickText("See the Latest News")
		trackActionCommit("scoreboard interaction", "", false)
	}

    /**
     * Lets any implementer hand out its OmnitureData instance.
     */
    interface OmnitureDataProvider {
        fun getOmnitureData(): OmnitureData
    }

    fun trackAction_arenaScoresSeeLatestNewsClicked() {
        trackActionInit()
        setModuleName("main more")
        setModuleLocation("no games board")
        setModuleAction("click")
        setClickText("See the Latest News")
        trackActionCommit("scoreboard interaction", "", false)
    }

    /**
     * Home scores uses "score board" as moduleName and any other screen uses "main more".
     */
    fun trackAction_endOfGamesImpression(isHomeScores: Boolean) {
        trackActionInit()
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
     * A null promo name or id prints as "null" in both location and click text.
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
        // Spaces are removed from the league, so "Serie A" gives the action
        // "SerieAgametracker|preview".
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
        // pageEventWatchlistAdd is written raw as "1" for this action only.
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
        putRawValue("pageEventWatchlistRemove", "1")
        trackActionCommit("golf interactions","", false)
    }

    fun trackAction_scorecardAddGolfer(gameCode: String, eventName: String?, playerName : String?) {
        trackActionInit()
        setModuleName("team favorites")
        setModuleAction("click")
        setModuleLocation("golf-scorecard")
        setClickText("golf -add to favorites")
        setGameCode(gameCode)
        // setEventName changes state directly, so the event name stays in state after the snapshot
        // is restored.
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
        putRawValue("pageMyTeamRemove", "1")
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
     * Every param is written raw. A null or empty value removes that key for this action.
     */
    fun trackActionFromJs(action: String, params: Map<String, String>){
        trackActionInit()
        for(key in params.keys) {
            putRawValue(key, params[key])
        }
        trackActionCommit(action,"", false)
    }

    /**
     * The location is "filter-" followed by the label, raw.
     */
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
     * The index is made one-based: index 0 gives moduleName "key moments-1".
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
        // setArticleTitle also fills "{story title}" in state, and that change outlasts the
        // restore.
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
        // putAll bypasses putValue, so the carousel params are stored without lowercasing or empty
        // checks.
        mContextData.putAll(buildShortVideoClickedModuleParams(videoPosition))
        setVideoId(videoId)
        setVideoTitle(videoTitle)
        setIsPreviewAutoPlaying(isAutoPlaying)
        trackActionCommit("portrait carousel interactions", "", false)
    }

    /**
     * These are the six live video action names that trackAction_VideoStart accepts.
     */
    private fun isVideoStartAction(action: String): Boolean {
        return "liveVideoBrowserExternal" == action ||
                "liveVideoRedButtonExternal" == action ||
                "liveVideoThumbnailExternal" == action ||
                "liveVideoDrawerExternal" == action ||
                "liveVideoNewsExternal" == action ||
                "liveVideoScoresExternal" == action
    }

    /**
     * Returns "" unless diagnostics is enabled at the given level. Otherwise keys are sorted,
     * empty keys are skipped, and the result looks like "trackState [a=1, b=2]"; an empty map
     * gives "]".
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
     * The epoch is in seconds and is multiplied by 1000 for Date. It is formatted as MM-dd-yyyy in
     * the default time zone. Null, zero or negative epochs leave airDate unchanged.
     */
    fun setVideoPubDate(pubDateEpoch: Long?) {
        if (pubDateEpoch != null && pubDateEpoch > 0) {
            val format = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            putValue("airDate", format.format(Date(pubDateEpoch * 1000)))
        }
    }

    fun setPrimaryTopic(topic: String?) = putValue("primaryTopic", topic)

    /**
     * The request id is lowercased by putValue.
     */
    fun setRecommenderRequestId(recommenderRequestId: String)= putValue( "recommenderRequestId",  recommenderRequestId)
}

