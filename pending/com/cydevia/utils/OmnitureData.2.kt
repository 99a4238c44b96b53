package com.cydevia.utils

import android.os.Parcelable

/**
 * This holds the label strings for page nodes, module names, module locations and click texts.
 * Values are lowercase except where a comment notes otherwise.
 */
class OmnitureData : Parcelable {
    /**
     * These are const vals, so Kotlin inlines each value into every caller at compile time. A
     * changed value reaches a caller only when that caller is recompiled.
     */
    companion object {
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
        /**
         * This is spelled "game tracker" with a space, unlike the "gametracker" values above.
         * Prefix or equality checks treat the two spellings as different.
         */
        const val NODE_GAME_DETAILS_TENNIS = "game tracker tennis"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD = "golf leaderboard - leaderboard"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD_BLOG = "golf leaderboard - blog"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD_PREVIEW = "golf leaderboard - preview"
        const val NODE_GAME_DETAILS_GOLF_LEADERBOARD_RECAP = "golf leaderboard - recap"
        /**
         * Despite its NODE_GAME_DETAILS_ name, the value belongs to the "golf leaderboard - "
         * family alongside the four constants above it.
         */
        const val NODE_GAME_DETAILS_TWEETS = "golf leaderboard - tweets"
        const val NODE_EXPERT_PICKS = "expert picks tab"
        /**
         * This uses underscores where most other values use spaces. Match it exactly as written.
         */
        const val MVPD_SIGNIN_REDIRECT = "mvpd_signin_redirect"
        const val MODULE_LOCATION_MY_FEED = "article-my feed"
        const val MODULE_LOCATION_PICKS_FEED = "article-expert insights"
        const val MODULE_LOCATION_TOP_HEADLINES = "article-top headlines"
        const val MODULE_LOCATION_TAAG_HEADLINES = "article-taag"
        const val MODULE_LOCATION_TENTPOLE_HEADLINES = "article-tentpole"
        /**
         * Private constants like this one are visible only inside OmnitureData. The public
         * constants around them can be referenced from any caller.
         */
        private const val MODULE_NAME_FAVORITES_INTERACTION = "favorites interaction"
        private const val MODULE_NAME_DEFAULT_FILTERS = "default filters"
        private const val MODULE_NAME_NOTIFICATIONS = "notifications"
        private const val MODULE_NAME_TEAM_FAVORITES = "team favorites"
        private const val MODULE_NAME_LATEST_PREFERENCES = "latest preferences"
        private const val MODULE_LOCATION_FAVORITE_TEAMS = "favorite teams"
        private const val MODULE_LOCATION_GOLF_SCORECARD = "golf-scorecard"
        private const val MODULE_LOCATION_GOLF_WATCHLIST_ADD = "add to watchlist"
        private const val MODULE_LOCATION_GOLF_WATCHLIST_REMOVE = "remove from watchlist"
        private const val MODULE_LOCATION_SUMMARY_MATCH_PREVIEW = "summary - match preview"
        private const val MODULE_LOCATION_GT_PREVIEW_TABLE = "preview - table"
        private const val MODULE_LOCATION_GT_UPCOMING_PROMO = "v2 gt upcoming promo - standard"
        private const val MODULE_NAME_ONBOARDING_LEAGUE_PRIORITIZATION = "league prioritization"
        private const val MODULE_LOCATION_PREVIEW_MATCH_PREVIEW = "preview - match preview"
        const val MODULE_LOCATION_FOLLOW_TEAMS = "follow teams"
        const val MODULE_LOCATION_REMOVE_TEAMS = "remove teams"
        const val MODULE_NAME_GAME_NOTIFICATIONS = "game notifications"
        private const val MODULE_NAME_KEY_MOMENTS = "key moments"
        private const val MODULE_LOCATION_KEY_MOMENTS_LIVE_VIDEO = "key moments live video"
        private const val MODULE_NAME_FUBOTV_PROMO = "fuboTV promo"
        const val MODULE_LOCATION_MOBILE_DATA_WIFI = "mobile data - wifi"
        const val MODULE_LOCATION_WIFI_ONLY = "wifi only"
        const val MODULE_LOCATION_NEVER_AUTOPLAY = "never autoplay"
        const val MODULE_LOCATION_SCROLL100 = "scroll100"
        const val MODULE_LOCATION_SCROLL50 = "scroll50"
        const val MODULE_LOCATION_SCROLL25 = "scroll25"
        /**
         * This value does not follow the "scrollNN" pattern of the three constants above it.
         */
        const val MODULE_LOCATION_SCROLL_END = "headlines list"
        private const val MODULE_LOCATION_ARTICLES = "articles"
        const val MODULE_NAME_AUTOPLAY_CONFIGURATION = "autoplay configuration - data usage"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_HEADER_ADD_TEAM = "no team favorites - header - add team"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_EXPANDED = "no team favorites - expanded"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_COLLAPSED = "no team favorites - collapsed"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_ADD_TEAM = "no team favorites - add team"
        private const val MODULE_LOCATION_NO_TEAM_FAVORITES_I_ALREADY_HAVE_AN_ACCOUNT = "no team favorites - i already have an account"
        private const val MODULE_LOCATION_MORE_CHECKLIST_EXPANDED = "additional steps panel - expanded"
        private const val MODULE_LOCATION_MORE_CHECKLIST_COLLAPSED = "additional steps panel - collapsed"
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
        /**
         * This has the same value as MODULE_CLICK_TEXT_MATCHUP_ANALYSIS. They are separate
         * constants, so editing one leaves the other unchanged, and the reported string alone
         * cannot tell which was used.
         */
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
        /**
         * This has the same value as MODULE_LOCATION_STANDINGS. Editing either one does not change
         * the other.
         */
        const val MODULE_LOCATION_TABLE = "standings"
        const val MODULE_LOCATION_NO_GAMES_BOARD = "no games board"
        const val MODULE_NAME_ONBOARDING_NAVIGATION = "onboarding navigation"
        const val MODULE_LOCATION_ONBOARDING_FIND_TEAMS = "find teams"
        const val MODULE_LOCATION_ONBOARDING_CONTINUE_OPTIONS = "continue options"
        const val MODULE_LOCATION_ONBOARDING_TEAM_GRID = "team grid"
        const val MODULE_LOCATION_LESS_SPORTS = "less sports"
        const val MODULE_LOCATION_MORE_SPORTS = "more sports"
        /**
         * This ends in a dash so a suffix can be joined directly. For example, "podcast-" + "x"
         * gives "podcast-x".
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
        /**
         * This has the same value as MODULE_CLICK_TEXT_MUTE_GAME. The two are independent
         * constants.
         */
        const val MODULE_LOCATION_MUTE_GAME = "mute game"
        const val MODULE_LOCATION_SEARCH_AND_FILTER_TEAMS = "search and filter teams"
        const val NODE_LEADERBOARD_SCORECARD = "golf leaderboard - scorecard"
        /**
         * This has the same value as the private MODULE_NAME_LATEST_PREFERENCES. Only this one is
         * visible outside the class.
         */
        const val NODE_LATEST_PREFERENCES = "latest preferences"
        /**
         * This has the same value as the private MODULE_NAME_DEFAULT_FILTERS. Only this one is
         * visible outside the class.
         */
        const val NODE_DEFAULT_FILTERS = "default filters"
        const val NODE_FEED_SINGLE_CONTENT = "feed single content"
        /**
         * This is plain "login", while NODE_BRACKETS_PRE_SIGN_IN is "bracket login". They are
         * distinct values.
         */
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

        const val MODULE_LOCATION_MENS_BRACKET_CHALLENGE = "mens bracket challenge"
        /**
         * This value has no "mens" prefix, unlike MODULE_LOCATION_WOMENS_BRACKET_MANAGER.
         * Searching values for "mens" will not find it.
         */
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

        /**
         * This is the only value here with capital letters. String equality is case-sensitive, so
         * it matches only when written exactly this way.
         */
        const val NODE_CBS_SPORTS_HQ = "CBS Sports HQ"

        /**
         * The slash and plus are part of the value, not separators. "mvpd +
         * all-access/signin_selection" is a single label.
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
         * These are pipe-delimited paths that run from broad to narrow: "navigation", then "main
         * more", then the item. The middle segment is a literal, so changing MODULE_NAME_MAIN_MORE
         * does not change these strings.
         */
        const val MORE_MORE_SPORTS_CLICK_TEXT = "navigation|main more|more sports"
        const val MORE_LESS_SPORTS_CLICK_TEXT = "navigation|main more|less sports"
        const val MORE_SEARCH_CLICK_TEXT = "navigation|main more|search"
        /**
         * This starts with a pipe so it can be appended to a click-text prefix. For example,
         * MORE_SEARCH_CLICK_TEXT + this gives "navigation|main more|search|clear".
         */
        const val MORE_SEARCH_CLEAR_RECENT = "|clear"

        /**
         * Tab segments also start with a pipe for appending. MORE_SEARCH_CLICK_TEXT + this gives
         * "navigation|main more|search|leagues".
         */
        const val MORE_SEARCH_LEAGUES_TAB = "|leagues"
        const val MORE_SEARCH_TEAMS_TAB = "|teams"
        /**
         * This has pipes on both sides, so it is appended after a prefix and followed by one more
         * segment. For example, MORE_SEARCH_CLICK_TEXT + this + "x" gives "navigation|main
         * more|search|recent result|x".
         */
        const val MORE_SEARCH_RECENT_SEARCH = "|recent result|"
        /**
         * "{action}" is a literal placeholder, not a Kotlin string template, because Kotlin only
         * interpolates "$". The braces stay in the string until a caller replaces them.
         */
        const val MORE_MY_TEAMS_CLICK_TEXT = "navigation|main more|my teams|{action}"

        /**
         * These are camelCase identifiers, unlike the lowercase labels elsewhere. Being private,
         * only this class can refer to them.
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
    }
}
