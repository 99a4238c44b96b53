package com.cydevia.utils

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.Observer

import com.cydevia.arenapage.ArenaActivity
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.react.doesDeviceSupportReactGame
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.EventsPayload
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.DraftActivity
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.eventdetails.v2.mma.fight.ui.FightTrackerStartupInfo
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightTrackerActivity
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerActivity
import com.cydevia.leaguesections.home.player.ui.model.HomeVideoPlayerDeepLinkConfiguration
import com.cydevia.leaguesections.home.singlecontent.ui.HomeSingleContentActivity
import com.cydevia.leaguesections.podcasts.ui.PodcastsActivity
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.settings.SettingsActivity
import com.cydevia.settings.alerts.AlertsFavoriteTeamActivity
import com.cydevia.settings.leagues.SettingsLeaguePreferencesActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cydevia.shorts.player.ShortsActivity
import com.cydevia.shorts.player.ShortsPlayerDeepLinkConfiguration
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper

/**
 * Stateless singleton. Its only mutable interplay is with shared managers such as EventsManager,
 * FavoritesManager and SportsDatabase, which every call reaches directly.
 */
object InternalLinkHandler {
    private val TAG = InternalLinkHandler::class.java.simpleName

    /**
     * Prefix that sends a link into the host/path dispatch inside go. normalizeScheme also maps
     * its "app/" variant onto it.
     */
    const val APP_SCHEME_EXTERNAL = "cbssportsapp://"
    const val UREG_HOST_CALLBACK = "cbsapi://"
    const val OPEN_EXTERNALLY_SCHEME = "ext://"

    const val SUCCESSFUL_REGISTRATION_BASE_URL = "cbsapi://user_registered"
    const val SUCCESSFUL_SIGNIN_BASE_URL  = "cbsapi://user_signin"

    /**
     * Boolean extra set to true on every MainActivity intent built in this object. The receiving
     * activity can use it to tell these launches apart from other intents.
     */
    const val EXTRA_FROM_LINK_HANDLER = "extraFromLinkHandler"

    /**
     * Used with substringAfter to cut the target address out of a url-host link. Because
     * normalizeScheme runs first, the "app/url/" form reaches this prefix too.
     */
    private const val APP_SCHEME_URL_EXT = "cbssportsapp://url/"
    private const val URL_HOST = "url"
    private const val ARTICLE_LINK = "article"
    private const val TEAM_LINK_SCHEME = "teamlink://"
    private const val PLAYER_LINK_SCHEME = "playerlink://"
    private const val ARTICLE_LINK_SCHEME = "articlelink://"
    /**
     * Matches only the store "details?id=" form. handleStoreUri takes everything after this prefix
     * as the package name, so the prefix length must stay in step with that substring call.
     */
    private const val MARKET_URI = "market://details?id="

    //placements
    private const val PLACEMENT_WATCH_CBSSN = "watchCBSSN"
    /**
     * These placement strings are compared against the parsed host in go, except the watch
     * placement, which is matched as a case-insensitive substring of the whole link.
     */
    private const val PLACEMENT_GAMES = "games"
    private const val PLACEMENT_LEADERBOARD = "leaderboard"
    private const val PLACEMENT_VOD = "vod"
    private const val PLACEMENT_TEAM = "team"
    const val PLACEMENT_OPM = "opm"
    const val PLACEMENT_UCLGAME = "uclgame"
    const val PLACEMENT_UFCGAME = "ufcgame"
    const val PLACEMENT_BRACKET_GAMES = "bracketgames"
    private const val PLACEMENT_VERTICAL_VOD = "verticalVod"
    const val PLACEMENT_HOME_VIDEO_PLAYER = "reels"
    private const val PLACEMENT_PODCASTS = "podcasts"

    private const val PLACEMENT_SPORTSLINE_EXPERT = "sl_expert"


    /**
     * Host for single-content feed links. It is the one branch in go whose Boolean comes from its
     * handler rather than a fixed true.
     */
    const val PLACEMENT_FEED = "feed"

    /**
     * Returns whether or not this deeplink can be handled without needing a web view or
     * handled externally (through intent)
     */
    fun isDeepLinkHandledInternally(uri: String): Boolean {
        return !uri.startsWith(OPEN_EXTERNALLY_SCHEME) &&
                !uri.startsWith(MARKET_URI) &&
                !uri.startsWith("http")
    }
    
    /**
     * Convenience overload that uses "home" as the container league and no alert tracking details.
     */
    @JvmStatic
    fun go(context: Context, uri: String, hideBrowserBar: Boolean): Boolean {
        return go(context, "home", uri, hideBrowserBar)
    }

    @JvmStatic
    fun go(context: Context, containerLeague: String, uri: String, hideBrowserBar: Boolean, alertTrackingDetails: AlertTrackingDetails? = null): Boolean {
        Diagnostics.i(TAG) {"go ${uri}"}
        // Runs on the raw string before any scheme check. Any link whose host is "vod" (with a
        // playlist segment) or "watch" (with one segment) is consumed here, whatever its scheme.
        if (consumeVideoDeepLink(context, uri)) return true
        
        if (uri.startsWith(APP_SCHEME_EXTERNAL)) {
            // Only the parsed copy is normalized. The watch-placement test, the picks and games
            // branches and the home-arena fallback still use the original uri string.
            val parsedUri = normalizeScheme(uri).toUri()
            return if (parsedUri.host == URL_HOST) {
                var deeplinkUrl = parsedUri.toString().substringAfter(APP_SCHEME_URL_EXT)
                Diagnostics.d(TAG, { "Url deep link URL: : $deeplinkUrl" })
                // Links that pass isTrustedBridgeUrl open in the in-app web view. Other links go
                // to handleExternalWebUri, which accepts only http and https. Either way the link
                // counts as handled.
                if (CbsWebUrlSecurity.isTrustedBridgeUrl(deeplinkUrl)) {
                    WebViewActivity.launchActivity(context, deeplinkUrl, hideBrowserBar = hideBrowserBar)
                } else {
                    handleExternalWebUri(context, deeplinkUrl)
                }
                true
            } else if (parsedUri.host == ARTICLE_LINK) {
                // Everything after the first "article/" becomes the id. For example, an app-scheme
                // link with path article/abc123 yields "abc123"; a link with nothing after the
                // host yields the whole string, because substringAfter returns its input when the
                // delimiter is missing.
                val articleId = parsedUri.toString().substringAfter("$ARTICLE_LINK/")
                Diagnostics.d(TAG, { "Article deep link article id: : $articleId" })
                handleAppSchemaArticleUri(context, articleId, containerLeague)
                true
            } else if (parsedUri.host == PLACEMENT_FEED) {
                // Its Boolean is returned as is, so a feed link with no content id makes go return
                // false.
                handleSingleContentFeedUri(context, parsedUri)
            } else if (parsedUri.host == "nbadrafttracker" || parsedUri.host == "nfldrafttracker") {
                // A null spec launches nothing, but the branch still returns true.
                NavigationSpec2.build(parsedUri)?.let {
                    DraftActivity.launchActivity(context, it)
                }
                true
            } else if (uri.contains(PLACEMENT_WATCH_CBSSN, true)) {
                handleCbssnUri(context)
                true
            } else if (parsedUri.pathSegments.size == 2 && "gametracker" == parsedUri.pathSegments[0]) {
                handleGameTrackerUri(context, parsedUri)
                true
            } else if (parsedUri.pathSegments.size == 2 && "event" == parsedUri.pathSegments[0]) {
                handleEventUri(context, parsedUri)
                true
            } else if (parsedUri.pathSegments.size == 2 && "match" == parsedUri.pathSegments[0]) {
                handleMatchUri(context, parsedUri)
                true
            } else if (parsedUri.host == PLACEMENT_UFCGAME) {
                handleUFCGameUri(context, parsedUri)
                true
            } else if (parsedUri.host == PLACEMENT_BRACKET_GAMES || parsedUri.host == PLACEMENT_OPM || parsedUri.host == PLACEMENT_UCLGAME) {
                handlePicksGameUri(context, uri)
                true
            } else if (parsedUri.host == PLACEMENT_GAMES) {
                handleGamesUri(context, uri, containerLeague)
                true
            } else if (parsedUri.host == "settings") {
                handleSettings(context, parsedUri)
                true
            } else if (parsedUri.host == "pga" && parsedUri.pathSegments.size == 2 && PLACEMENT_LEADERBOARD == parsedUri.pathSegments[0]) {
                handleGameTrackerUri(context, parsedUri)
                true
            } else if (parsedUri.host == PLACEMENT_PODCASTS) {
                handlePodcastsUri(context, parsedUri)
                true
            } else if (parsedUri.host == PLACEMENT_VERTICAL_VOD) {
                handleShortsUri(context, parsedUri, alertTrackingDetails)
                true
            } else if (parsedUri.host == PLACEMENT_HOME_VIDEO_PLAYER) {
                handleReelsUri(context, parsedUri, alertTrackingDetails)
                true
            } else if (parsedUri.pathSegments.size == 2 && PLACEMENT_TEAM == parsedUri.pathSegments[0] && !parsedUri.host.isNullOrEmpty() &&
                Constants.leagueFromCode(PrimpyConst.getInternalLeagueFromPrimpyLeague(parsedUri.host)) != Constants.SPORT_UNKNOWN) {
                handleTeamPage(context, parsedUri)
                true
            } else if (parsedUri.host == PLACEMENT_SPORTSLINE_EXPERT) {
                handleSportsLineExpert(context, parsedUri, alertTrackingDetails)
                true
            } else {
                // Fallback for every other app-scheme link. NavigationSpec2.build decides whether
                // the link names an arena and placement; null means the link is not recognized.
                val spec = NavigationSpec2.build(parsedUri)
                if (spec != null) {
                    if (spec.arenaId == "home") {
                        // The home arena lives in MainActivity, which receives the original uri
                        // string as data rather than the normalized form.
                        val intent = Intent(context, MainActivity::class.java).apply {
                            data = uri.toUri()
                            putExtra(EXTRA_FROM_LINK_HANDLER, true)
                            if (context is Application) {
                                // An Application context has no task of its own, and Android
                                // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                                // The same check recurs at every launch in this object.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        }
                        context.startActivity(intent)
                    } else {
                        spec.alertTrackingDetails = alertTrackingDetails
                        val placement = spec.placement

                        // When the current screen already shows the target arena and the spec has
                        // a placement, the placement is switched in place instead of stacking a
                        // new ArenaActivity.
                        if (context is ArenaActivity && context.arenaId == spec.arenaId && placement != null) {
                            context.showPlacementId(placement.id)
                        } else {
                            ArenaActivity.launchActivity(context, spec)
                        }
                    }
                    true
                } else {
                    false
                }
            }
        } else if (uri.startsWith("http")){
            // Any string beginning with "http" that is not an app-scheme link opens in the in-app
            // web view.
            WebViewActivity.launchActivity(context, uri, hideBrowserBar = hideBrowserBar)
            return true
        } else if (uri.startsWith(OPEN_EXTERNALLY_SCHEME)) {
            handleExternalUri(context, uri)
            return true
        } else if (uri.startsWith(TEAM_LINK_SCHEME)) {
            handleTeamUri(context, uri)
            return true
        } else if (uri.startsWith(PLAYER_LINK_SCHEME)) {
            handlePlayerUri(context, uri)
            return true
        } else if (uri.startsWith(ARTICLE_LINK_SCHEME)) {
            handleArticleUri(context, uri, containerLeague)
            return true
        } else if (uri.startsWith(MARKET_URI)) {
            handleStoreUri(context, uri)
            return true
        }

        // Unknown schemes are left to the caller.
        return false
    }

    fun getAppLink(league: String, placement: String): String {
        // Builds an app-scheme link from a league and placement. For example, ("home", "watch")
        // gives the scheme prefix followed by "home/watch", which handleVideo uses for its
        // fallback.
        return String.format("%s%s/%s", APP_SCHEME_EXTERNAL, league, placement)
    }

    /**
     * Returns the last path segment only when the segment before it is exactly "news". A path
     * /news/my-story gives "my-story"; /sports/news/ gives null once Uri drops the empty trailing
     * segment, as do null, empty or single-segment input.
     */
    fun getArticleSlugFromUrl(url: String?): String? {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url)
            val segments = uri.pathSegments
            if (segments.size > 1) {
                if ("news" == segments[segments.size - 2]) {
                    return segments[segments.size - 1]
                }
            }
        }
        return null
    }

    private fun consumeVideoDeepLink(context: Context, uriString: String): Boolean {
        // Returns true only when it has taken over the link. False lets go continue with its
        // normal dispatch.
        if (uriString.isEmpty()) return false

        val uri = uriString.toUri()

        // VOD links read the first segment as the playlist spec and the second as the optional VOD
        // id. A path spec/123 gives spec "spec" and id "123"; a VOD link with no segments is
        // logged and left to go.
        if (uri.host == "vod") {
            // Handle VOD deeplink.

            var vodId: String? = null
            var playlistSpec: String? = null
            val segments = uri.pathSegments

            if (segments.size > 0) {
                playlistSpec = segments[0]
            }
            if (segments.size > 1) {
                vodId = segments[1]
            }

            if (!playlistSpec.isNullOrEmpty()) {
                VideoPlayerLaunchHelper.launchVODPlayerFromDeeplink(context, playlistSpec, vodId, OmnitureData.newInstance("CBS Sports HQ", null))
                return true
            }
            Diagnostics.w(TAG, { "Could not handle VOD Deeplink - VOD ID: $vodId, Playlist spec: $playlistSpec" })
            return false
        }
        // Watch links must have host "watch" (any case) and exactly
        // NO_OF_URI_SEGMENTS_FOR_VIDEO_DEEP_LINK path segments; that one segment is the lookup id.
        if (!isVideoDeepLink(uri)) return false

        val id = uri.lastPathSegment ?: return false

        val eventData = findEventData(id)
        // When the id is not among the loaded events, a one-shot observer retries the lookup on
        // the next payload emission and then unregisters itself. If that retry also misses,
        // handleVideo falls back to the watch placement.
        if (eventData == null) {
            EventsManager.eventsPayloadLiveData.observeForever(object : Observer<EventsPayload> {
                override fun onChanged(value: EventsPayload) {
                    handleVideo(context, findEventData(id))
                    EventsManager.eventsPayloadLiveData.removeObserver(this)
                }
            })
            // Registering the observer before requesting the fetch means the emission that carries
            // the new events cannot be missed.
            EventsManager.fetchAllEvents()
        } else {
            handleVideo(context, eventData)
        }


        // The link is reported as handled even though the video may open later, from the observer.
        return true
    }

    //region Video - Internal

    /**
     * Find an associated EventData obj using one of the following fields - id | baseId | trackingId | network abbreviation
     */
    private fun findEventData(id: String): EventData? {
        // The lookups run from the most specific field to the least, and the first non-null result
        // wins. An id that matches several fields therefore resolves by its event id before its
        // base id, tracking id or network abbreviation.
        var event = EventsManager.getLiveEventById(id, true)
        if (event == null) {
            event = EventsManager.getLiveEventByBaseId(id, true)
            if (event == null) {
                event = EventsManager.getLiveEventByTrackingId(id, true)
                if (event == null) {
                    event = EventsManager.getLiveItemByNetworkAbbreviation(id)
                }

            }
        }
        return event
    }

    private fun isVideoDeepLink(uri: Uri): Boolean {
        val segments = uri.pathSegments
        return segments.size == NO_OF_URI_SEGMENTS_FOR_VIDEO_DEEP_LINK && "watch".equals(uri.host, ignoreCase = true)
    }
    //endregion

    private fun handleCbssnUri(context: Context) {
        EventsManager.eventsPayloadLiveData.observeForever(object : Observer<EventsPayload> {
            override fun onChanged(value: EventsPayload) {

                val item = EventsManager.getLiveItemByNetworkAbbreviation("CBSSN")

                // A video item is played directly. An item that is not a video but carries a
                // deeplink URL is handed to EventsManager.launchDeeplink. A missing item is only
                // logged.
                if (item != null && item.isVideo) {
                    item.video?.let{
                        VideoPlayerLaunchHelper.playLiveVideoInterface(context, it, OmnitureData.newInstance("CBS Sports HQ", null), ViewGuidProvider.getInstance().get(), null)
                    }
                } else if (item?.deeplink!= null) {
                        item.deeplink?.url?.let { EventsManager.launchDeeplink(context, it) }
                } else {
                    Diagnostics.d(TAG, { "Unable to handle CBSSN Placement click since CBSSN Live Video item does not exist!s" })
                }
                EventsManager.eventsPayloadLiveData.removeObserver(this)
            }
        })
    }

    /**
     * The league code comes from the host and the event id from the second segment, which go has
     * already checked exists. Leagues that are not natively supported MMA leagues are dropped
     * silently while go still reports success.
     */
    private fun handleEventUri(context: Context, parsedUri: Uri) {
        val league = parsedUri.host
        val league2 = Constants.leagueFromCode(league)
        val eventId = parsedUri.pathSegments[1]
        if (Constants.isNativelySupportedMMALeague(league2)) {
            MMAEventPageActivity.launchActivity(context, EventPageStartupInfo(eventId, null, LaunchSource.DEEPLINK))
        }
    }

    /**
     * Same shape as handleEventUri, but the second segment is a match id and opens the fight
     * tracker.
     */
    private fun handleMatchUri(context: Context, parsedUri: Uri) {
        val league = parsedUri.host
        val league2 = Constants.leagueFromCode(league)
        val matchId = parsedUri.pathSegments[1]
        if (Constants.isNativelySupportedMMALeague(league2)) {
            MMAFightTrackerActivity.launchActivity(context, FightTrackerStartupInfo(matchId, null, null))
        }
    }

    private fun handleUFCGameUri(context: Context, parsedUri: Uri) {
        // Devices that fail the react-game check get nothing launched, although go still returns
        // true.
        if (!doesDeviceSupportReactGame(AppConfigManager.reactConfig))
            return
        // The first path segment wins over an initialRoute query value. A path /fights with query
        // a=1 rebuilds as the same scheme and host with ?initialRoute=fights&a=1. The filter below
        // drops any original initialRoute so it is never appended twice.
        val appInitialRoute = parsedUri.pathSegments?.firstOrNull()
                ?: parsedUri.getQueryParameter("initialRoute")
        val uriBuilder = Uri.Builder().scheme("cbssportsapp").authority("ufcgame")
        if(appInitialRoute != null) uriBuilder.appendQueryParameter("initialRoute", appInitialRoute)
        parsedUri.queryParameterNames?.let { queryParameters ->
            queryParameters
                .filterNot { it == "initialRoute" }
                .forEach { queryKey ->
                    parsedUri.getQueryParameter(queryKey)?.let {
                        uriBuilder.appendQueryParameter(queryKey, it)
                    }
                }
        }
        // The rebuilt link, not the incoming one, becomes the MainActivity data. Normalized "app/"
        // prefixes and extra path segments are therefore not passed on.
        val intent = Intent(context, MainActivity::class.java).apply {
            data = uriBuilder.build()
            putExtra(EXTRA_FROM_LINK_HANDLER, true)
            if (context is Application) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
    }

    /**
     * The second path segment is always the event id; go has already checked there are exactly two
     * segments.
     */
    private fun handleGameTrackerUri(context: Context, parsedUri: Uri) {
        val league = parsedUri.host
        val eventId = parsedUri.pathSegments[1]
        val leagueInt = Constants.leagueFromCode(league)
        // Golf league
        if (29 == leagueInt) {
            GolfEventDetailsActivity.launchActivity(context, eventId)
        } else if (BaseGameDetailsFragment.isSupportedLeague(leagueInt)) {
            GameDetailsActivity.launchActivity(context, leagueInt, eventId)
        } else if (Diagnostics.getInstance().isEnabled()) {
            throw IllegalStateException("No gametracker support for $league/$leagueInt")
        }
    }

    /**
     * The placement query parameter is optional and passed through as is. The host is converted
     * with PrimpyConst before TeamActivity gets the league.
     */
    private fun handleTeamPage(context: Context, parsedUri: Uri) {
        val league = parsedUri.host
        if (league != null) {
            val placement = parsedUri.getQueryParameter("placement")
            val teamId = parsedUri.pathSegments[1]
            val league2 = PrimpyConst.getInternalLeagueFromPrimpyLeague(league)
            TeamActivity.launchActivity(context, teamId, league2, null, placement)
        } else {
            Diagnostics.w(TAG, { "No league specified for team deeplink." })
        }
    }

    /**
     * Passes the caller's raw uri string to MainActivity without normalizing it.
     */
    private fun handlePicksGameUri(context: Context, uri: String) {
        val intent = Intent(context, MainActivity::class.java).apply {
            data = uri.toUri()
            putExtra(EXTRA_FROM_LINK_HANDLER, true)
            if (context is Application) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
    }

    private fun handleGamesUri(context: Context, uri: String, containerLeague: String) {
        // The last path segment is matched against the ids in the app-config games list. No match,
        // or an entry without an action, launches nothing.
        val stateCode = uri.toUri().lastPathSegment
        if (stateCode != null) {
            val item = AppConfigManager.getGames()?.firstOrNull {
                it.id == stateCode
            }
            item?.action?.let {
                // The entry's action is sent back through go. Actions that point at the games host
                // again are refused, so an entry whose action targets another games link cannot
                // recurse without end.
                if (!it.contains("://$PLACEMENT_GAMES/")) {
                    AirshipScreenTracker.trackGames(stateCode)
                    go(context, containerLeague, it, false)
                } else {
                    Diagnostics.w(TAG, { "Unable to handle $uri as it would result in infinite loop" })
                }
            }
        }
    }

    private fun handleExternalUri(context: Context, uri: String) {
        try {
            val fixedDeepLink = uri.replaceFirst("https//", "https://")
            val updatedDeepLink = FantasyHelper.checkForAccessToken(fixedDeepLink)
            val deepLink = updatedDeepLink.substring(OPEN_EXTERNALLY_SCHEME.length)
            val parsedDeepLink = deepLink.toUri()
            val intent = Intent(Intent.ACTION_VIEW, parsedDeepLink).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Diagnostics.e(TAG, e)
        }
    }

    private fun handleExternalWebUri(context: Context, uri: String) {
        try {
            val parsedUri = uri.toUri()
            // Only http and https schemes are passed to ACTION_VIEW. Anything else, including a
            // missing scheme, is logged and dropped.
            if (!parsedUri.scheme.equals("http", ignoreCase = true) &&
                    !parsedUri.scheme.equals("https", ignoreCase = true)) {
                Diagnostics.w(TAG, { "Rejected untrusted url deep link with unsupported scheme: $uri" })
                return
            }

            val intent = Intent(Intent.ACTION_VIEW, parsedUri).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Diagnostics.e(TAG, e)
        }
    }

    private fun handleTeamUri(context: Context, uri: String) {
        // In teamlink links the host is the team's id. The id is looked up in SportsDatabase, and
        // ids not found there open nothing.
        val cbsId = uri.toUri().host
        if (cbsId != null) {
            val team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(cbsId)
            if (team != null) {
                TeamActivity.launchActivity(context, team.cbsId, team.league)
            }
        }
    }

    private fun handlePlayerUri(context: Context, uri: String) {
        val parsedUri = uri.toUri()
        if (!parsedUri.path.isNullOrEmpty()) {
            // The leading slash of the path is dropped to get the player id, and the host is the
            // league. A link with host nfl and path /123 gives league "nfl" and id "123"; a deeper
            // path keeps its inner slashes.
            val playerId = parsedUri.path?.substring(1)
            val league = parsedUri.host
            SafeLet.safeLet(playerId, league) { id: String, playerLeague: String ->
                PlayerProfileHelper.launchPlayerProfilePage(context, id, null, playerLeague)
            }
        }
    }

    private fun handleArticleUri(context: Context, uri: String, containerLeague: String) {
        // In articlelink links the host is the article id. An empty or missing host opens nothing.
        val articleId = uri.toUri().host
        if (articleId != null && articleId.length > 0) {
            ArticleActivity.launchActivityWithArticleId(context, articleId, containerLeague, null)
        }
    }

    private fun handleAppSchemaArticleUri(context: Context, articleId: String, containerLeague: String) {
        if (articleId.length > 0) {
            ArticleActivity.launchActivityWithArticleId(context, articleId, containerLeague, null)
        }
    }

    private fun handleSingleContentFeedUri(context: Context, uri: Uri): Boolean {
        // The first path segment is the content id. A missing or empty segment is logged and
        // yields false, which go returns to its caller.
        return uri.pathSegments.firstOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?.also { HomeSingleContentActivity.launchActivity(context, it) }
            ?.let { true }
            ?: run {
                Diagnostics.w(TAG, { "Could not handle feed deep link - missing content id: $uri" })
                false
            }
    }

    private fun handleStoreUri(context: Context, uri: String) {

        // Everything after the market prefix is treated as the package name, including any further
        // query parameters.
        val appPackageName = uri.substring(MARKET_URI.length)
        // An installed package is launched directly and the store page is skipped.
        context.packageManager.getLaunchIntentForPackage(appPackageName)?.let {
            if (context is Application) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(it)
            return

        }

        // When the package is not installed, the original market link is opened with ACTION_VIEW.
        // A device with no app to handle it only logs a warning.
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri.toUri()).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Diagnostics.w(TAG, e)
        }

    }
    
    private fun handleVideo(context: Context, videoData: EventData?) {

        // A null event, meaning no loaded event matched the watch link, sends the user to the home
        // arena's watch placement instead of failing silently.
        if (videoData == null) {
            // Void Item, send to watch placement

            val event = getAppLink("home", "watch")
            val intent = Intent(context, MainActivity::class.java).apply {
                data = event.toUri()
                putExtra(EXTRA_FROM_LINK_HANDLER, true)
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
            return
        }
        VideoPlayerLaunchHelper.handleEventData(context, videoData, false)
    }

    fun normalizeScheme(uri: String): String {
        // Replaces every occurrence, not only the leading one. For example, the "app/" form of an
        // nfl/scores link becomes the plain app-scheme link for nfl/scores; strings without that
        // prefix come back unchanged.
        if (uri.startsWith("cbssportsapp://app/")) {
            return uri.replace("cbssportsapp://app/", "cbssportsapp://")
        } else {
            return uri
        }
    }

    private fun handlePodcastsUri(context: Context, uri: Uri){
        // With no segment the podcasts screen opens at its default view. Otherwise the first
        // segment is passed on and any later segments are ignored.
        if(uri.pathSegments.isEmpty())
            PodcastsActivity.launchActivity(context)
        else
            PodcastsActivity.launchActivity(context, uri.pathSegments[0])
    }

    private fun handleShortsUri(context: Context, uri: Uri, alertTrackingDetails: AlertTrackingDetails?) {
        // Tablets get nothing launched for shorts links, although go still reports success.
        if (Configuration.isTabletDevice()){
            return
        }

        val shortId: String?
        val channel: String?
        when(uri.pathSegments.size) {
            1 -> {
                channel = uri.pathSegments[0]
                shortId = null
            }
            2 -> {
                channel = uri.pathSegments[0]
                shortId = uri.pathSegments[1]
            }
            else -> {
                channel = null
                shortId = null
            }
        }

        if(channel != null)
        {
            val omniture = OmnitureData.newInstance("CBS Sports HQ", null)
            val deepLinkConfig = ShortsPlayerDeepLinkConfiguration(shortId, channel, omniture, alertTrackingDetails?.alertTrackingValues)
            val intent = ShortsActivity.getIntent(context, deepLinkConfig)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private fun handleReelsUri(
        context: Context,
        uri: Uri,
        alertTrackingDetails: AlertTrackingDetails?
    ) {
        // The first path segment is the reel id. A link with no segments opens nothing.
        val id = if (uri.pathSegments.isNotEmpty()) uri.pathSegments[0] else null
        id?.let { reelId ->
            val omniture = OmnitureData.newInstance("CBS Sports HQ", null)
            // The alert tracking details ride on the analytics data object passed to the player
            // configuration.
            omniture.setAlertTrackingDetails(alertTrackingDetails)

            val reelsIntent = HomeVideoPlayerActivity.getIntent(
                context,
                HomeVideoPlayerDeepLinkConfiguration(reelId, omniture)
            )
            if (context is Application) {
                reelsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(reelsIntent)
        }
    }

    private fun handleSportsLineExpert(context: Context, parsedUri: Uri, alertTrackingDetails: AlertTrackingDetails?) {

        // The last segment must parse as an Int. A non-numeric id opens nothing.
        parsedUri.lastPathSegment?.let { lastPathSegment ->

            val expertId = lastPathSegment.toIntOrNull()

            expertId?.let { id ->
                val expert = FavoriteExpertsManager.getExpert(id)
                val expertName = expert?.name
                val expertPictureUrl = expert?.headshotUrl
                // The "id" and "league" query parameters are forwarded as the update
                // notification's id and league code.
                val updateNotificationId = parsedUri.getQueryParameter("id")
                val updateNotificationLeagueCode = parsedUri.getQueryParameter("league")
                val intent = ExpertProfileActivity.buildIntentForDeeplinking(context, id, expertPictureUrl, expertName, updateNotificationId, updateNotificationLeagueCode, alertTrackingDetails)

                if (context is Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    private fun handleSettings(context: Context, uri: Uri) {

        // First stage: notification-area links with exactly two segments. Users under 18 always
        // get the plain settings screen. Otherwise a known area opens directly, and an unknown
        // area falls through to the later stages.
        if (uri.pathSegments != null && uri.pathSegments.size == 2 && "notifications" == uri.pathSegments[0]) {
            if (UserManager.isUserUnder18()) {
                SettingsActivity.launchActivity(context)
                return
            } else {
                uri.lastPathSegment?.let { lastPathSegment ->
                    when (lastPathSegment) {
                        "pickemgames" -> {
                            SettingsActivity.launchToStartArea(context, "pickemgames")
                            return
                        }
                        "fantasy" -> {
                            SettingsActivity.launchToStartArea(context, "fantasy")
                            return
                        }
                        "leaguenews" -> {
                            SettingsActivity.launchToStartArea(context, "leaguenews")
                            return
                        }
                        "bracketgames" -> {
                            SettingsActivity.launchToStartArea(context, "bracketgames")
                            return
                        }
                    }
                }
            }
        }

        // Second stage: a settings/myteams/addteams link opens team following, filtered by the
        // optional league query parameter.
        val leagueName = uri.getQueryParameter("league")
        if ((uri.pathSegments?.size ?: 0) > 1) {
            val host = uri.host
            if (host == "settings" && "myteams" == uri.pathSegments[0]) {
                if ("addteams" == uri.pathSegments[1]) {
                    FollowTeamsActivity.launchActivity(context, leagueName)
                    return
                }
            }
        }

        // Third stage: a keyword switch on the last segment. Each keyword launches at most one
        // screen and returns, so the favorite-team code below runs only for other segments.
        uri.lastPathSegment?.let { lastPathSegment ->
            when (lastPathSegment) {
                "defaulttab" -> {
                    SettingsActivity.launchToStartArea(context, "defaulttab")
                    return
                }
                "notifications" -> {
                    SettingsActivity.launchToStartArea(context, "notifications")
                    return
                }
                "login" -> {
                    // Login and the two sign-in flows open only when the user is not already
                    // signed in; otherwise they just log a warning.
                    if (!FantasyHelper.isLoggedIn()) {
                        LoginActivity.launchActivityForShortFlow(context, "settings login", AppConfigManager.getSettingsRegistrationUrl())
                    } else {
                        Diagnostics.w(TAG, { "User is already logged in when handling $uri" })
                    }
                    return
                }

                "tvprovider" -> {
                    if (!AdobeAccessEnablerImpl.isSignedIn()) {
                        val omniture = OmnitureData.newInstance("settings choose network provider", null)
                        val intent = AdobePassDelegateActivity.createIntentForSigninFlow(context, omniture)
                        if (context is Application) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    } else {
                        Diagnostics.w(TAG, { "User is already MVPD authenticated in when handling $uri" })
                    }
                    return
                }

                "paramountplus" -> {
                    if (!ParamountPlusManager.isSignedIn()) {
                        val omniture = OmnitureData.newInstance("settings choose network provider", null)
                        val intent = ParamountPlusDelegateActivity.createIntentForSignIn(context, omniture)
                        if (context is Application) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    } else {
                        Diagnostics.w(TAG, { "User is already P+ authenticated in when handling $uri" })
                    }
                    return
                }

                "myteams" -> {
                    // Users with no favorite teams are sent to pick teams rather than to an empty
                    // team list.
                    if (FavoritesManager.getInstance().teamIds.isEmpty()) {
                        FollowTeamsActivity.launchActivity(context)
                    } else {
                        SettingsActivity.launchToStartArea(context, "myteams")
                    }
                    return
                }

                "scorespreferences" -> {
                    SettingsActivity.launchToStartArea(context, "scorespreferences")
                    return
                }

                "leaguepreferences" -> {
                    SettingsLeaguePreferencesActivity.launchActivity(context)
                    return
                }

                else -> {
                }
            }
            val strUri = uri.toString()

            // Adds the last segment as a favorite team. A link ending in myteams/add/123 adds team
            // 123, unless it is already a favorite or missing from the database.
            if (strUri.contains("myteams/add/")) {

                val teamId = lastPathSegment
                val isTeamAlreadyFavorite = FavoritesManager.getInstance().isTeamFavorite(teamId)
                if (!isTeamAlreadyFavorite) {
                    val team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(teamId)
                    if (team != null) {
                        val leagueName2 = team.league
                        val omniture = OmnitureData.newInstance("teams list", leagueName2)
                        FavoritesManager.getInstance().addTeamFavorite(teamId, AddFavoritesActionProvider(teamId, team.fullName, leagueName2, true, omniture))
                        val systemNotificationEnabled = NotificationsHelper.areSystemAndAppNotificationsEnabled() // system & app setting
                        val appNotificationEnabled = AlertsManager.areAppNotificationsEnabled() // only app setting
                        // The alerts setup screen follows the new favorite only when notifications
                        // are enabled at either level.
                        if (systemNotificationEnabled || appNotificationEnabled) {
                            val alertsBuilder = AlertsFavoriteTeamActivity.AlertsFavoriteTeamActivityBuilder(context)
                            alertsBuilder.setCbsId(team.cbsId)
                            alertsBuilder.setLeagueInt(team.leagueInt)
                            alertsBuilder.setTeamName(team.fullName)
                            alertsBuilder.setLeagueName(leagueName2)
                            alertsBuilder.setOmnitureData(omniture)
                            AlertsFavoriteTeamActivity.launchActivity(alertsBuilder)
                        }
                    } else {
                        Diagnostics.w(TAG, { "Unable to find team with id: $teamId" })
                    }
                } else {
                    Diagnostics.w(TAG, { "User already favorites teamId: $teamId" })
                }

                return
            }

            // A last segment that matched nothing is logged, and no screen opens.
            Diagnostics.w(TAG, { "Unhandled settings deeplink: $uri" })
            return
        }

        // Reached only when the link has no path segments at all.
        SettingsActivity.launchActivity(context)
    }

    /**
     * Number of path segments a watch link must have; isVideoDeepLink compares against it.
     */
    private const val NO_OF_URI_SEGMENTS_FOR_VIDEO_DEEP_LINK = 1

}
