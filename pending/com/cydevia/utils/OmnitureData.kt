package com.cydevia.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// String constants used to name Omniture actions, click texts, fields, modules and campaigns.
@Parcelize
class OmnitureData private constructor() : Parcelable {
    /**
     * The constructor is private and takes no properties, so this class is never instantiated from
     * outside and a parcel of it carries no fields. Only the companion constants matter. Being
     * const val, each value is inlined where it is used, so a changed string reaches a caller only
     * once that caller is recompiled.
     */
    companion object {
        const val MODULE_CAMPAIGN_NEWSFEED = "newsfeed"
        const val MODULE_CAMPAIGN_HOMESCORES = "homescores"
        /**
         * This uses a space ("game tracker"), while the click texts below use "gametracker" as one
         * word. Strings compare exactly, so neither spelling can stand in for the other.
         */
        const val MODULE_CAMPAIGN_GAME_TRACKER = "game tracker"
        //KMOMENTS
        const val MODULE_CAMPAIGN_KEY_MOMENTS_SUMMARY = "key moments - summary"
        const val MODULE_CAMPAIGN_KEY_MOMENTS_RECAP = "key moments - recap"
        const val MODULE_CAMPAIGN_KEY_MOMENTS_PLAYER = "key moments - player"
        const val MODULE_CAMPAIGN_OPM = "football pickem"
        /**
         * This holds the same value as MODULE_CAMPAIGN_FAVORITE_TEAMS below. Events sent under
         * either name produce identical strings and cannot be told apart by value.
         */
        const val MODULE_CAMPAIGN_PERSONALIZATION_FAVORITE_TEAMS = "favorite teams"
        const val MODULE_CAMPAIGN_BRACKETS = "brackets"
        const val MODULE_CAMPAIGN_ARTICLES = "articles"

        // Modules (campaigns) with specific clicktexts for each
        const val MODULE_CLICK_TEXT_GT_PREGAME = "gametracker - pregame"
        const val MODULE_CLICK_TEXT_GT_INGAME = "gametracker - ingame"
        const val MODULE_CLICK_TEXT_GT_POSTGAME = "gametracker - postgame"
        const val CLICK_TEXT_SCROLL50 = "newsfeed scroll50"
        const val CLICK_TEXT_SCROLL_END = "newsfeed scroll end of headline"
        const val CLICK_TEXT_NEWSFEED_FILTER_SELECTION = "newsfeed filter selection"
        const val CLICK_TEXT_NEWSFEED_ARTICLE_SELECTION = "newsfeed article selection"
        const val CLICK_TEXT_NEWSFEED_MORE_SPORTS = "newsfeed filters more sports"
        const val CLICK_TEXT_NEWSFEED_LESS_SPORTS = "newsfeed filters less sports"
        const val CLICK_TEXT_NEWSFEED_ADD_A_TEAM = "newsfeed add a team"
        const val CLICK_TEXT_NEWSFEED_PODCAST = "newsfeed podcast"
        /**
         * This keeps its capital letters, unlike most values here. Matching is case-sensitive, so
         * lowercasing it yields a different value.
         */
        const val CLICK_TEXT_SEE_THE_LATEST_NEWS = "See the Latest News"
        /**
         * Pipe-separated texts like this one are a single string; the "|" is a literal character,
         * not a separator applied here.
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
         * This duplicates MODULE_CAMPAIGN_PERSONALIZATION_FAVORITE_TEAMS ("favorite teams").
         */
        private const val MODULE_CAMPAIGN_FAVORITE_TEAMS = "favorite teams"

        // context data keys
        private const val MODULE_CAMPAIGN = "moduleCampaign"
        private const val MODULE_ACTION = "moduleAction"
        private const val LEAGUE = "league"

        // private events
        private const val GAME_CODE = "gameCode"
        private const val GAME_TITLE = "gameTitle"
        private const val EVENT_REGISTRATION_STARTED = "eventRegStart"
        private const val EVENT_REGISTRATION_SUCCESS = "eventRegSuccess"

        private const val FIELD_SITE_THEME_ACTIVE = "siteThemeActive"
        private const val FIELD_WIDGET_COUNT = "siteWidgetCount"

        //personalization
        private const val FAVORITE_TEAMS_COUNT = "siteMyTeamNum"
        /**
         * SM and ST differ only in their suffix, "small" versus "standard".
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
        const val ACTION_CLICK = "trackClick"
        const val CLICK_ACTION_EDIT = "edit"

        // common click texts
        const val CLICK_TEXT_DELETE = "delete"
        const val CLICK_TEXT_CANCEL = "cancel"
        /**
         * This equals CLICK_TEXT_ONBOARDING_CONTINUE_WITH_SELECTED_TEAMS, so the two names are
         * interchangeable by value.
         */
        const val CLICK_TEXT_CONTINUE_WITH_SELECTED_TEAMS = "continue with selected teams"
        private const val CLICK_TEXT_VALUE = "clickText"
        const val INTERACTION_VIDEO_SETTINGS = "video settings interactions"

        //App & MVPD Signin Actions
        private const val ACTION_CBS_LOGIN = "trackLogin"
        /**
         * The sign-in and sign-out actions come in aa_ and mvpd_ pairs. Each pair shares its
         * prefix and differs only in signin versus signout.
         */
        private const val ACTION_LOGIN_ALL_ACCESS_COMPLETE = "aa_signin_success"
        private const val ACTION_LOGIN_ADOBE_COMPLETE = "mvpd_signin_success"
        private const val ACTION_LOGOUT_ALL_ACCESS_COMPLETE = "aa_signout_success"
        private const val ACTION_LOGOUT_ADOBE_COMPLETE = "mvpd_signout_success"
        const val ACTION_VIDEO_START_LIVE_NEWS_EXTERNAL = "liveVideoNewsExternal"
        const val ACTION_VIDEO_START_LIVE_SCORES_EXTERNAL = "liveVideoScoresExternal"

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
        const val FIELD_MEDIA_PLAYLIST_STATE = "mediaPlaylistState"
        const val FIELD_BRAND_PLATFORM_ID = "brandPlatformId"
        const val FIELD_VIDEO_ORIENTATION = "videoOrientation"
        const val FIELD_PREVIEW_AUTOPLAY = "previewAutoplay"
        const val FIELD_LOOP_COUNT = "loopCount"
        /**
         * These two keys are all lowercase, unlike the camelCase field keys around them. They are
         * compared exactly as written.
         */
        const val FIELD_RUNDOWN_MODE = "rundownmode"
        const val FIELD_PIP_MODE = "pipmode"

        // Android App specific
        const val MEDIA_APP_BRAND_PLATFORM_ID = "cydevia_app_android"
        private const val MEDIA_APP_SITE_CODE = "cydevia"
        private const val MEDIA_APP_SITE_TYPE = "native app"
        /**
         * The phone and tablet values differ only in their last segment.
         */
        const val MEDIA_PARTNER_VALUE_PHONE = "cydevia_android_phone"
        const val MEDIA_PARTNER_VALUE_TABLET = "cydevia_android_tablet"

        // Media video content type
        private const val MEDIA_CONTENT_TYPE_VIDEO = "video"
        private const val MEDIA_CONTENT_TYPE_LIVE_VIDEO = "live video"
        private const val MEDIA_CONTENT_TYPE_LIVE = "live"
        private const val MEDIA_CONTENT_TYPE_VOD = "vod"
        private const val FIELD_EVENT_ID = "eventId"
        private const val FIELD_DEVICE_ID = "deviceId"
        private const val FIELD_EVENT_SEGMENT = "eventSegment"
        const val FIELD_ALERT_TYPE = "alertType"
        const val FIELD_ALERT_ID = "alertId"
        const val FIELD_ALERT_TEXT = "alertText"
        const val FIELD_ALERT_ACTION = "alertAction"
        const val FIELD_ALERT_SENDER = "alertSender"
        const val FIELD_ALERT_LEAGUE = "alertLeague"
        const val FIELD_ALERT_IN_APP_MESSAGE = "alertInAppMessage"

        const val AA_SIGNIN_REDIRECT = "aa_signin_redirect"

        //rsid value
        const val MEDIA_APP_RSID = "cbsicbssportsapp"
        const val MEDIA_APP_RSID_DEBUG = "cbsicbssportsapp-dev"
        private const val MEDIA_TYPE_KEY_ARTICLE_CONTENT_ORIGIN = "contentOrigin"

        // ======= Sign-in events ===========
        const val AUTHENTICATION_SUCCESS_AA = "authentication-success-aa"
        const val AUTHENTICATION_SUCCESS_MVPD = "authentication-success-mvpd"

        // ======= Sign-in module click text ===========
        const val ALL_ACCESS_DIRECT_SIGNIN_SELECTION = "all-access/signin_selection"
        private const val ACTION_REGISTRATION_SUCCESSFUL = "cydevia_signup_success"

        // ========= sign-in analytics
        const val CLICK_TEXT_MVPD_SIGN_IN = "mvpd sign in"

        // ========== Onboarding
        private const val MODULE_CAMPAIGN_ONBOARDING = "onboarding"
        private const val MODULE_CAMPAIGN_LATEST_PREFERENCES = "latest preferences"
        const val CLICK_TEXT_ONBOARDING_CONTINUE_WITH_A_CBS_SPORTS_ACCOUNT = "continue with a cbs sports account"
        const val CLICK_TEXT_ONBOARDING_CONTINUE = "continue to league preferences"
        /**
         * "skip" also appears as MODULE_ACTION_SKIP, so the string alone does not show which role
         * it was sent in.
         */
        const val CLICK_TEXT_ONBOARDING_SKIP = "skip"
        const val CLICK_TEXT_ONBOARDING_NEXT = "next"
        const val CLICK_TEXT_ONBOARDING_BACK = "back"
        const val CLICK_TEXT_ONBOARDING_STICK_WITH_ORDER = "stick with this order"
        const val CLICK_TEXT_ONBOARDING_SEARCH_ALL_TEAMS = "search all teams"
        /**
         * This duplicates CLICK_TEXT_CONTINUE_WITH_SELECTED_TEAMS.
         */
        const val CLICK_TEXT_ONBOARDING_CONTINUE_WITH_SELECTED_TEAMS = "continue with selected teams"
        const val CLICK_TEXT_ONBOARDING_FIND_TEAMS = "find teams"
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
        private const val ACTION_GAMETRACKER_CLOSE = "gametracker_close"
        private const val ACTION_GAMETRACKER_SWIPE = "gametracker_swipe"
        private const val ACTION_CAST = "trackCast"
        private const val ACTION_MUTE_GAME = "mute game"
        private const val ACTION_SCROLL100 = "scroll100"
        const val ACTION_BRACKETS_INTERACTION = "brackets interaction"
        const val ACTION_OPM_IMPRESSION = "opm impression"
        const val ACTION_OPM_INTERACTION = "opm interaction"
        const val ACTION_NEWSFEED_INTERACTIONS = "newsfeed interactions"
        private const val VIEW_ACTION = "view"
        const val ACTION_NAVIGATION_INTERACTION = "navigation interaction"
        /**
         * This has the same value as CLICK_TEXT_SCOREBOARD_INTERACTION.
         */
        const val ACTION_SCOREBOARD_INTERACTION = "scoreboard interaction"
        private const val ACTION_SCOREBOARD_SCROLL = "scoreboard_scroll"

        const val ARTICLES_NAVIGATION = "articles navigation"
        const val ARTICLE_ID = "articleId"

        // Article Interactions module
        const val ARTICLE_INTERACTIONS = "article interactions"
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
         * Each preference has an enabled/disabled pair sharing the same
         * "scoreboard|preferences|..." prefix. Only the last segment changes.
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

        const val ACTION_HIDE_POOLS = "hide icon"
        const val ACTION_SHOW_POOLS = "show icon"
        const val ACTION_SAVE_POOLS = "save"

        private const val MODULE_CAROUSEL_TOP_LEVEL = "top level carousel"

        //Rundown android badging events
        const val CLICK_TEXT_RUNDOWN_PREVIOUS_TAP = "rundown|previous click"
        /**
         * All rundown texts start with "rundown|" and then name the gesture.
         */
        const val CLICK_TEXT_RUNDOWN_NEXT_TAP = "rundown|next click"
        const val CLICK_TEXT_RUNDOWN_TAB_SELECT = "rundown|my team select"
        const val CLICK_TEXT_RUNDOWN_LAUNCH_WATCH = "rundown|watch click"
        const val CLICK_TEXT_RUNDOWN_SWIPE = "rundown|swipe"
        private const val ACTION_TRACKTEAM_ADD = "trackMyTeamAdd"
        private const val ACTION_TRACKTEAM_REMOVE = "trackMyTeamRemove"
        private const val ACTION_WATCH_REMIND_ME_ALERT_CLICK = "trackRemindMeAlert"
        private const val ACTION_REMIND_ME = "remind_me"
        private const val ACTION_WATCHLIST_ADD = "trackWatchListAdd"
        private const val ACTION_WATCHLIST_REMOVE = "trackWatchListRemove"

        private const val ACTION_RUNDOWN_PROMO_VIEW = "trackRundownView"
        private const val ACTION_HIGHLIGHTS_VIEW = "trackHighlightView"

        // highlights module
        const val CLICK_TEXT_SCOREBOARD_LEAGUE = "scoreboard|{league}"
        private const val CLICK_TEXT_HOME_SCORES_HEADER_STANDINGS = "homeScoresStandings|{league}"
        /**
         * Preview, recap and highlights share "RUWT|{league}|" and differ only in the final
         * segment.
         */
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
        /**
         * This duplicates ACTION_SCOREBOARD_INTERACTION's value.
         */
        const val CLICK_TEXT_SCOREBOARD_INTERACTION = "scoreboard interaction"

        // leaderboard
        private const val ACTION_SCORE_CELL_CLICK = "score_cell"
        const val CLICK_TEXT_KNOCKOUT_ARENA = "knockout-arena"
        /**
         * This ends with "|", so a suffix is expected to be appended. A hero click for "x" would
         * read "scoreboard|featured-game|hero|x".
         */
        private const val CLICK_TEXT_FEATURED_HERO_CLICK = "scoreboard|featured-game|hero|"
        /**
         * Like the hero text, this ends in "|" and needs a suffix appended.
         */
        private const val CLICK_TEXT_FEATURED_GAME_CTA_CLICK = "scoreboard|featured-game|cta|"
        /**
         * Unlike the two above, this has no trailing "|" and is complete as written.
         */
        private const val CLICK_TEXT_SCORE_CELL_CLICK = "scoreboard|featured-game|scorecell"

        const val CLICK_TEXT_CUSTOMIZE_YOUR_LEAGUES = "CUSTOMIZE YOUR LEAGUES"
        const val CLICK_TEXT_STICK_WITH_SELECTED_TEAM = "stick with selected team"

        // module actions
        const val MODULE_ACTION_CLICK = "click"
        const val MODULE_ACTION_IMPRESSION = "impression"
        /**
         * This has the same value as CLICK_TEXT_ONBOARDING_SKIP.
         */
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
         * Here "{league}" leads the string and must be replaced at the front. With "nba" this
         * becomes "nba|gameTracker|plays|all".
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
        /**
         * The filter-shots texts swap only the third segment, "all" versus "live".
         */
        const val CLICK_TEXT_GAMETRACKER_FILTER_SHOTS_PLAYS = "{league}|gameTracker|all|filter shots"
        const val CLICK_TEXT_GAMETRACKER_FILTER_SHOTS_LIVE = "{league}|gameTracker|live|filter shots"

        private const val MATCH_PREVIEW_CLICK_TEXT = "match preview"
        /**
         * Summary and preview share the "gametracker|" prefix.
         */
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
    }
}
