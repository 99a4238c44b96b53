/*
 * Collects the fixed values and key strings used when talking to the recommendation backend: its
 * endpoint, its request parameter names, the field names read from its responses, and the key and
 * event names of the yi13n instrumentation layer. Values are grouped into nested static classes,
 * so a caller writes a path such as YRecommendsConstants.ADResponse.AdInfo.TITLE. There is no
 * logic; the only state is the non-final static ID and the instance fields declared inside YGi13N.
 */
package com.yahoo.gemini.ads;

import com.yahoo.uda.yi13n.YI13NStatistics;

/**
 * All Constants associated when communicating with the recommendation backend
 * <p>
 *
 */

public class YRecommendsConstants {

    /**
     * This is the full base URL of the recommendation backend. As a static final String it is a
     * compile-time constant that other classes inline, so after changing it every class that uses
     * it must be recompiled.
     */
    public static final String RECOMMEND_SERVER_URL = "https://recommendations.example/na_stream_brewer/brew/v2";

    public static final long SPACE_ID = 0L;

    /*
     * ID used to distinguish the events of this API from others.
     */
    public static String ID = "YRecommends";

    // i13n
    public static final boolean DISABLE_YI13N = false;
    /**
     * 5 * 1024 * 1024 evaluates to 5,242,880; the product is computed in int arithmetic and fits
     * within int range.
     */
    public static final int YI13N_MEMORY_SIZE = 5 * 1024 * 1024;
    public static final int BEACON_CHECKER_INTERVAL = 500;

    /**
     * Logging TAG for any logs specific to this customer framework.
     */
    public static final String LOG_TAG = "yrecommends";

    /**
     * Key names and settings for the yi13n instrumentation layer. Unlike the other nested classes,
     * it also declares instance fields (appSpaceid, lastFlushTimeSeconds, yi13nStats), so those
     * values exist once per YGi13N object, while its static constants are shared by all.
     */
    public static class YGi13N {
        public static final String TAG = "YI13N";
        public static final String APP_NAME = "appname";
        public static final String APP_TYPE = "apptype";
        public static final String APP_VERSION = "appvers";
        public static final String APP_LEVEL_SPACEID = "appspid";
        private long appSpaceid = 0;
        public static final String OPTOUT_ON = "optout_on";
        public static final String YWA_PROJECT_ID = "ywaprjid";
        public static final String DEV_MODE = "devmode";


        public static final String BCOOKIE_HANDLER_FIELD = "bcookie";

        public static final String USE_HTTPS = "use_https";

        // logs compression
        public static final String COMPRESS_DATA = "compress";
        public static final String COMPRESSION_LEVEL = "complev";

        // event flush thresholds
        public static final String FLUSH_FREQUENCY = "flushfreq";
        public static final String FLUSH_MAX_EVENTS = "flush_max_evs";
        public static final String MEMORYBUFFER_MAX_BYTES = "membuf_max_bytes";

        // Persistence
        public static final String SQLITE_MAX_EVENTS = "sqlite_max_evs";
        // set the preferences' file name
        private static final String PREFS_FILE = "yi13n_ywa_session_data";

        // Connecting
        public static final String UPLOAD_TIMEOUT_UPPER_BOUND =  "upload_timeout_upper_bound";
        public static final String ENABLE_BACKGROUND_THREAD = "enbgthread";
        /**
         * Together with the lower bound below, this gives an upload timeout window of 20 to 45
         * seconds, 25 seconds wide; the default upper bound has to stay at or above the lower
         * bound for that window to exist.
         */
        private static final int DEFAULT_UPLOAD_TIMEOUT_UPPER_BOUND = 45; // sec
        private static final int UPLOAD_TIMEOUT_LOWER_BOUND = 20; // sec

        // Logging
        public static final String ENABLE_DEFAULT_EXCEPTION_HANDLER = "enable_default_exception_handler";
        public static final String ENABLE_CONSOLE_LOGGING = "enable_console_logging";
        /**
         * volatile makes each write visible to other threads reading the field, but a read
         * followed by a write, such as comparing and then updating the last flush time, is still
         * not atomic.
         */
        private volatile long lastFlushTimeSeconds = 0;
        private static final String KEY_FIRST_VISIT = "fv";
        // cookie config
        public static final String COOKIE_DOMAIN = ".cookies.example";

        public static final String OVERRIDABLE_YQL_SERVER = "__overridable_yql_server";
        public static final String OVERRIDABLE_GEO_SERVER = "__overridable_geo_server";
        public static final String OVERRIDABLE_TIMESTAMP = "_______ts";

        // location manager
        public static final String ENABLE_LOCATION_LOGGING = "enable_location_logging";

        // app state events
        private static final String EVENT_BACKGROUND = "app.state.enterbackground";
        private static final String EVENT_FOREGROUND = "app.state.enterforeground";
        /**
         * Only the string value identifies the event; the Java constant name can change freely,
         * but editing the value yields a different event name.
         */
        private static final String EVENT_TERMINATE = "app.state.terminate";

        private static final String DUMMY_SCREENVIEW_NO_PREV_SV = "_dummy_sv_no_prev_sv";
        private static final int SESSION_NO_TIMESTAMP = -1;

        // tracker
        private static final String CHECK_SIGNATURES = "checkSignatures";
        private static final String SEND_TO_TRACKER = "sendToTracker";
        private static final String TRACKER_ACTIVATE = "mTrackerActivate";
        private static final String TRACKER_APP_INSTALLED = "trackerAppInstalled";
        private static final String TRACKER_SERVICE_RUNNING = "isTrackerServiceRunning";
        /**
         * This holds a fully qualified class name as a string rather than a class reference, so
         * the compiler does not check that the class exists; renaming or moving that class needs
         * this string updated by hand.
         */
        private static final String TRACKER_UTILS = "com.yahoo.uda.yi13n.YI13NTrackerUtils";

        // method names
        private static final String METHOD_ACTIVITY_ONSTART = "activityOnStart";
        /**
         * Like TRACKER_UTILS, these method names are plain strings, so a misspelling is not caught
         * at compile time and shows up only where the name is looked up.
         */
        private static final String METHOD_ACTIVITY_ONSTOP = "activityOnStop";
        private static final String METHOD_BASIC_LOG = "basicLog";
        private static final String METHOD_CLEAR_COOKIES = "clearCookies";
        private static final String METHOD_DRAIN_BUFFER = "drainBuffer";
        private static final String METHOD_ENABLE_LOCATIONTRACKING = "enableLocationTracking";
        private static final String METHOD_FLUSH = "flush";
        private static final String METHOD_GET_BCOOKIE = "getBcookie";
        private static final String METHOD_GET_BCOOKIE_OBJECT = "getBCookieObject";
        private static final String METHOD_GET_EFFECTIVE_ADS_OPTOUT = "getEffectiveAdsOptout";
        private static final String METHOD_GET_EFFECTIVE_AOCOOKIE = "getEffectiveAOCookie";
        private static final String METHOD_GET_EFFECTIVE_AOCOOKIE_OBJECT = "getEffectiveAOCookieObject";
        private static final String METHOD_LOGDIRECTEVENT_CORE = "logDirectEventCore";
        private static final String METHOD_SET_AOCOOKIE = "setAOCookie";
        private static final String METHOD_SET_COOKIEVALUE = "setCookieValue";
        private static final String METHOD_SHUTDOWN = "shutdown";

        /**
         * Starts as null in every YGi13N instance; code reading it has to handle the case where
         * nothing has been assigned yet.
         */
        private YI13NStatistics yi13nStats = null;

        public static class ScreenView {
            public static final String SCREEN_NAME_DEFAULT = "YRecommendsScreen";

        }

        public static class ModuleView {
            public static final String EVENT_NAME = "yad-moduleview";

        }

        /**
         * ID here is "g" and is unrelated to the top-level YRecommendsConstants.ID despite the
         * shared name, so refer to it as ClickInfoKeys.ID.
         */
        public static class ClickInfoKeys {
            public static final String ID = "g";
            public static final String AD = "ad";
            public static final String R = "r";
            public static final String CPOS = "cpos";
            public static final String TAR = "tar";
            public static final String TAR_URI = "tar_uri";
            public static final String CT = "ct";
            public static final String ELM = "elm";
            public static final String ELMT = "elmt";
        }

        /**
         * Several keys are short codes such as "cw", "_w" and "prtnr", so the constant name is the
         * only readable label for each.
         */
        public static class PageParamKeys {
            // page parameters
            public static final String CCODE = "ccode";
            public static final String PVID = "pvid";
            public static final String HOSTNAME = "hostname";

            public static final String RID = "rid";
            public static final String CANONICAL_URL = "cw";
            public static final String ARTICLE_URL = "_w";
            public static final String CANVAS_ID = "prtnr";
            public static final String CLIENT = "client";
            public static final String USER_GENERATED_EVENT = "usergenf";
            public static final String EX = "_ex";

            public static final String YADT = "yadt";
        }
    }

    /**
     * Parameter names for a request to the recommendation backend; in IMAGE_WIDTH and IMAGE_HEIGHT
     * the square brackets are part of the key string itself.
     */
    public static class RecommendsRequestParams {
        public static final String URL = "url";
        public static final String CANVAS_ID = "cid";
        public static final String IMAGE_WIDTH = "image[width]";
        public static final String IMAGE_HEIGHT = "image[height]";
        public static final String SHOW_SUMMARY = "showSummary";
    }

    public static class ADResponse {
        public static class AdInfo {
            public static final String ADS = "ads";
            public static final String IDS = "ids";
            public static final String ID = "id";
            public static final String TITLE = "title";
            public static final String URL = "url";
            public static final String URI = "uri";
            public static final String IMAGE = "image";
            public static final String WIDTH = "width";
            public static final String HEIGHT = "height";
            public static final String ATTRIBUTION = "attribution";
            public static final String TRACK_URL = "track_url";
            public static final String LINK_VIEW = "link_view";
            public static final String PACKAGE_NAME = "packageName";
            public static final String REASON = "reason";
            /**
             * RECOMMENDATIONS and RECIRC hold the same string, so either constant selects the same
             * response field; changing only one of them would make them point at different fields.
             */
            public static final String RECOMMENDATIONS ="recirc";
            public static final String META = "meta";
            public static final String RECIRC = "recirc";
            public static final String CCODES = "ccodes";
            /**
             * Same key string as PageParamKeys.HOSTNAME.
             */
            public static final String HOSTNAME = "hostname";
        }
    }

}
