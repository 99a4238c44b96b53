/*
 * Maps a server navigation placement onto a typed placement chosen by its type string, and returns
 * null when nothing can be built. Each branch hands its required fields to safeLet, whose block
 * receives them as the non-null values the constructors need. Optional fields such as eventId,
 * adUnitId, tracking or topic are copied as they are and may be null. A matched branch returns
 * straight away, so only a null input or an unmatched type reaches the diagnostics toast at the
 * end. Rankings placements also pass their server ranking list through
 * RankingPlacementItemFactory.
 */
package com.cydevia.common.navigation.model.placements

import android.content.Context
import android.widget.Toast
import com.cydevia.common.navigation.server.model.NavModelPlacement
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet.Companion.safeLet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PlacementFactory {

    /**
     * The result's type comes from the branch, not from the input string. For example, "cup"
     * yields a LeaderboardPlacement whose type is "leaderboard".
     */
    fun buildPlacement(serverPlacement: NavModelPlacement?) : BasePlacement? {
        if (serverPlacement != null) {
            // Matching is exact and case-sensitive, so "Web" or "web " falls through to the toast
            // and null. A matched type whose safeLet call gives null returns that null without any
            // toast.
            when (serverPlacement.type) {
                "leaderboard", "cup" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    LeaderboardPlacement(
                        id = id,
                        name = name,
                        eventId = serverPlacement.eventId
                    )
                }
                "scores" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    ScoresPlacement(
                            id = id,
                            name = name
                    )
                }
                "tweets" -> return safeLet(serverPlacement.id, serverPlacement.displayName, serverPlacement.list) { id, name, fanium ->
                    TweetsPlacement(
                        id = id,
                        name = name,
                        list = fanium
                    )
                }
                "videos" -> return safeLet(serverPlacement.id, serverPlacement.displayName, serverPlacement.playlist) { id, name, playlist ->
                    VideosPlacement(
                        id = id,
                        name = name,
                        playlist = playlist
                    )
                }
                "article" -> return safeLet(serverPlacement.id, serverPlacement.displayName, serverPlacement.uuid) { id, name, uuid ->
                    ArticlePlacement(
                        id = id,
                        name = name,
                        uuid = uuid,
                        adUnitId = serverPlacement.adUnitId
                    )
                }
                "schedule" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    SchedulePlacement(
                            id = id,
                            name = name
                    )
                }
                "nfldrafttracker" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    NflDraftTrackerPlacement(
                            id = id,
                            name = name
                    )
                }
                "web" -> return safeLet(serverPlacement.id, serverPlacement.displayName, serverPlacement.url) { id, name, url ->
                    WebPlacement(
                            id = id,
                            name = name,
                            url = url,
                            tracking = serverPlacement.tracking,
                            hideBrowserBar = serverPlacement.hideBrowserBar ?: false,
                            adUnitId = serverPlacement.adUnitId
                    )
                }
                "news" -> return safeLet(serverPlacement.id, serverPlacement.displayName, serverPlacement.arena) { id, name, arena ->
                    NewsPlacement(
                        id = id,
                        name = name,
                        arena = arena,
                        topic = serverPlacement.topic
                    )
                }
                "picks" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    PicksPlacement(
                            id = id,
                            name = name
                    )
                }
                "teams" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    TeamsPlacement(
                            id = id,
                            name = name
                    )
                }
                "watch" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    WatchPlacement(
                            id = id,
                            name = name
                    )
                }
                "bracket" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    KnockoutBracketPlacement(
                            id = id,
                            name = name,
                            apiQueryParams = serverPlacement.primpyTournamentBrackets
                    )
                }
                "rankings" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    RankingsPlacement(
                            id = id,
                            name = name,
                            rankingItems = RankingPlacementItemFactory.build(serverPlacement.navModelRankings)
                    )
                }
                "nbadrafttracker" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    NbaDraftTrackerPlacement(
                            id = id,
                            name = name
                    )
                }
                "myteams" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    MyTeamsPlacement(
                            id = id,
                            name = name
                    )
                }
                "standings" -> return safeLet(serverPlacement.id, serverPlacement.displayName) { id, name ->
                    StandingsPlacement(
                            id = id,
                            name = name
                    )
                }
            }
        }

        // This is reached only for a null input or an unmatched type. With diagnostics off, the
        // miss produces no message at all.
        if (Diagnostics.getInstance().isEnabled) {
            // The toast is shown from a coroutine on the main dispatcher. The launch is not
            // awaited, so the method returns null without waiting for the toast.
            CoroutineScope(Dispatchers.Main).launch {
                // The SportCaster singleton serves as the Context for the toast.
                val instance = SportCaster.getInstance() as Context
                // For a null input, the string template prints the type as "null".
                Toast.makeText(instance, "Unmapped placement type ${serverPlacement?.type}", Toast.LENGTH_LONG).show()
            }
        }
        // A known type never reaches this line, because each branch above returns its own safeLet
        // result.
        return null
    }
}
