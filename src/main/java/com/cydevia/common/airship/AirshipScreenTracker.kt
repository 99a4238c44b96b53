/*
 * Sends screen views and custom analytics events to Urban Airship. Each track method builds a
 * CustomEvent with a fixed event name and its properties, passes it to displayDebugCustomEvent,
 * and then calls track(). Screen views go through trackScreen, and trackScreenWithLeague adds a
 * league suffix to the page name first. League values for the gametracker events come from
 * NavigationManager arenas. When Diagnostics is enabled a missing arena throws; when it is
 * disabled the value falls back to Constants.leagueDescFromId.
 */
package com.cydevia.common.airship

import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ObserverExtensions
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.json.JsonValue

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object AirshipScreenTracker {
    private const val TAG = "AirshipScreenTracker"

    const val AIRSHIP_ARENA = "arena"

    // screen tracking events
    private const val AIRSHIP_GAMES_EVENT = "games_lobby"
    private const val AIRSHIP_TEAM_EVENT = "team"
    private const val AIRSHIP_DRAFT_TRACKER = "drafttracker"
    const val AIRSHIP_CONTENT_TYPE_GAMETRACKER = "gametracker"
    private const val AIRSHIP_CONTENT_EXIT = "content_exit"
    /**
     * The content enter event name is the same string as the gametracker content type,
     * "gametracker".
     */
    private const val AIRSHIP_CONTENT_ENTER = AIRSHIP_CONTENT_TYPE_GAMETRACKER

    // pageName values
    const val AIRSHIP_PAGE_NAME_SCORES = "scores"
    const val AIRSHIP_PAGE_NAME_NEWS = "news"
    const val AIRSHIP_PAGE_NAME_PICKS = "picks"
    const val AIRSHIP_PAGE_NAME_WATCH = "watch"
    const val AIRSHIP_PAGE_NAME_MORE = "more"

    // additional value for pageName
    const val AIRSHIP_ARENA_HOME = "home"

    private const val AIRSHIP_LEAGUE = "league"
    const val AIRSHIP_TOPIC_SLUGS = "topicSlugs"

    // team screen tracking properties
    private const val AIRSHIP_TEAM_ID = "teamId"
    private const val AIRSHIP_TEAM_NICKNAME = "teamNickname"
    private const val AIRSHIP_TEAM_LEAGUE = "teamLeague"
    private const val AIRSHIP_FAVORITE_TEAM = "favoriteTeam"

    // gametracker screen tracking properties
    private const val AIRSHIP_GAME_ID = "gameId"

    // content exit events
    private const val AIRSHIP_CONTENT_TYPE = "contentType"
    const val AIRSHIP_CONTENT_TYPE_ARTICLE = "article"
    private const val AIRSHIP_CONTENT_TYPE_LIVE = "livevideo"
    private const val AIRSHIP_CONTENT_TYPE_VOD = "vod"
    private const val AIRSHIP_ID = "id"
    private const val AIRSHIP_TOPIC = "topic"

    // article content exit properties
    private const val AIRSHIP_PRIMARY_TOPIC = "primaryTopic"
    private const val AIRSHIP_ARTICLE_TAGS_TOPIC = "tags"
    private const val AIRSHIP_ARTICLE_TAGS_NAME_KEY = "name"
    const val AIRSHIP_CONTENT_TYPE_LEADERBOARD = "leaderboard"

    // homefeed events
    private const val AIRSHIP_HOMEFEED = "homefeed"
    private const val AIRSHIP_VIEW = "view"

    // values for AIRSHIP_VIEW
    private const val AIRSHIP_DAYLIGHT = "daylight"

    fun trackScreenWithLeague(pageName: String, league: String) {
        // screen tracking with a league is suffixed with _league
        val customScreenName = "${pageName}_$league"
        trackScreen(customScreenName)
    }

    fun trackScreen(pageName: String) {
        // Logging and the toast happen only when Diagnostics is enabled; the toast is made on the
        // calling thread, so the call has to come from a thread where a Toast can be shown.
        if (Diagnostics.getInstance().isEnabled) {
            val debugString = "Urban Airship screen tracking for pagename: $pageName"
            Diagnostics.d(TAG, debugString)
            if (DebugSettingsRepository.isUrbanAirshipTrackingDisplay()) {
                Toast.makeText(SportCaster.getInstance(), debugString, Toast.LENGTH_LONG).show()
            }
        }

        UAirship.shared().analytics.trackScreen(pageName)
    }

    fun trackGametrackerContentEnter(lifecycleOwner: LifecycleOwner, leagueInt: Int, eventId: String) {
        // The event is built inside the callback passed to ObserverExtensions.observeOnce, so it
        // is sent only when NavigationManager.navigationLiveData delivers a payload to it.
        ObserverExtensions.observeOnce(NavigationManager.navigationLiveData, lifecycleOwner) { navigationPayload ->
            val selectedArena = navigationPayload.arenas.firstOrNull { leagueInt == it.sportCode }
            // With Diagnostics enabled a missing arena throws IllegalStateException; with it
            // disabled the league falls back to Constants.leagueDescFromId, so the event is still
            // sent.
            val airshipLeagueId = selectedArena?.id ?: if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Unable to determine navigation id for leagueInt=$leagueInt")
            } else Constants.leagueDescFromId(leagueInt)

            CustomEvent.newBuilder(AIRSHIP_CONTENT_ENTER)
                .addProperty(
                    AIRSHIP_LEAGUE,
                    airshipLeagueId
                )
                .addProperty(AIRSHIP_GAME_ID, eventId)
                .build()
                .also {
                    displayDebugCustomEvent(it)
                }
                .track()
        }
    }

    fun trackGametrackerContentExit(contentType: String, leagueInt: Int) {
        // Same league resolution as the enter event, but done synchronously through
        // NavigationManager.getLeagueBySportCode, so no lifecycle owner is needed.
        val airshipLeagueId = NavigationManager.getLeagueBySportCode(leagueInt)?.id ?: if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Unable to determine navigation id for leagueInt=$leagueInt")
        } else Constants.leagueDescFromId(leagueInt)

        CustomEvent.newBuilder(AIRSHIP_CONTENT_EXIT)
            .addProperty(AIRSHIP_CONTENT_TYPE, contentType)
            .addProperty(
                AIRSHIP_LEAGUE,
                airshipLeagueId
            )
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackArticleContentExit(
        contentType: String,
        primaryTopic: String,
        trackingTags: ArrayList<HashMap<String, String>>?
    ) {
        CustomEvent.newBuilder(AIRSHIP_CONTENT_EXIT)
            .addProperty(AIRSHIP_CONTENT_TYPE, contentType)
            .addProperty(AIRSHIP_PRIMARY_TOPIC, primaryTopic)
            .apply {
                // Tags are added only for a non-null, non-empty list, and each map contributes its
                // "name" entry; [{name=a},{id=1}] sends ["a"], and a list with no "name" entries
                // still sends an empty array.
                if (trackingTags != null && trackingTags.isNotEmpty()) {
                    addProperty(
                        AIRSHIP_ARTICLE_TAGS_TOPIC,
                        JsonValue.wrapOpt(
                            trackingTags.mapNotNull { m -> m[AIRSHIP_ARTICLE_TAGS_NAME_KEY] }
                        )
                    )
                }
            }
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackDaylightFeedEvent() {
        // A fixed "homefeed" event whose view property is always "daylight".
        CustomEvent.newBuilder(AIRSHIP_HOMEFEED)
            .addProperty(AIRSHIP_VIEW, AIRSHIP_DAYLIGHT)
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackTeamPage(teamId: String, leagueInt: Int?, teamNickname: String?, isFavorite: Boolean) {
        CustomEvent.newBuilder(AIRSHIP_TEAM_EVENT)
            .addProperty(
                AIRSHIP_FAVORITE_TEAM,
                isFavorite
            )
            .apply {
                // teamId is sent as an int only when it parses; a value such as "abc" leaves out
                // the teamId property, and the rest of the event is still sent.
                teamId.toIntOrNull()?.let { intTeamId ->
                    addProperty(
                        AIRSHIP_TEAM_ID,
                        intTeamId
                    )
                }
                teamNickname?.let { teamNick ->
                    addProperty(
                        AIRSHIP_TEAM_NICKNAME,
                        teamNick
                    )
                }
                leagueInt?.let { nnLeagueInt ->
                    // If Constants.cbsLeagueIdFromLeagueInt could not find a league ID match it returns unknown.
                    // The "unknown" value is not sent; the event goes out without the team league.
                    val nnCbsLeagueId = Constants.cbsLeagueIdFromLeagueInt(nnLeagueInt)
                    if (nnCbsLeagueId != Constants.SPORT_UNKNOWN) {
                        addProperty(
                            AIRSHIP_TEAM_LEAGUE,
                            nnCbsLeagueId
                        )
                    }
                }
            }
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackDraftPage(draftLeague: String) {
        // Lowercasing with Locale.ROOT keeps the league value independent of the device locale,
        // for example avoiding the Turkish dotless i.
        CustomEvent.newBuilder(AIRSHIP_DRAFT_TRACKER)
            .addProperty(AIRSHIP_LEAGUE, draftLeague.lowercase(Locale.ROOT))
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackGames(gameId: String) {
        // The games lobby event carries only the game id, as a string.
        CustomEvent.newBuilder(AIRSHIP_GAMES_EVENT)
            .addProperty(AIRSHIP_GAME_ID, gameId)
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackVideoPlayerContentExitVod(videoId: String, slug: String?) {
        CustomEvent.newBuilder(AIRSHIP_CONTENT_EXIT)
            .addProperty(AIRSHIP_CONTENT_TYPE, AIRSHIP_CONTENT_TYPE_VOD)
            .addProperty(AIRSHIP_ID, videoId)
            .apply {
                // The topic is added only for a non-null slug; an empty slug is still sent as an
                // empty topic.
                slug?.let { nnSlug ->
                    addProperty(AIRSHIP_TOPIC, nnSlug)
                }
            }
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    fun trackVideoPlayerContentExitLive(videoId: String, liveLeague: String?) {
        CustomEvent.newBuilder(AIRSHIP_CONTENT_EXIT)
            .addProperty(AIRSHIP_CONTENT_TYPE, AIRSHIP_CONTENT_TYPE_LIVE)
            .addProperty(AIRSHIP_ID, videoId)
            .apply {
                // The league is added only when it is non-null, mirroring how the VOD exit event
                // handles its slug.
                liveLeague?.let { nnLeagueName ->
                    addProperty(AIRSHIP_LEAGUE, nnLeagueName)
                }
            }
            .build()
            .also {
                displayDebugCustomEvent(it)
            }
            .track()
    }

    private fun displayDebugCustomEvent(customEvent: CustomEvent) {
        // The debug string is built from the event's JSON form. It is logged whenever Diagnostics
        // is enabled and also toasted when the tracking-display debug setting is on; every caller
        // runs this before track().
        if (Diagnostics.getInstance().isEnabled) {
            val debugString = "Urban Airship custom event: ${customEvent.toJsonValue()}"

            if (DebugSettingsRepository.isUrbanAirshipTrackingDisplay()) {
                Toast.makeText(SportCaster.getInstance(), debugString, Toast.LENGTH_LONG).show()
            }

            Diagnostics.d(TAG, debugString)
        }
    }
}
