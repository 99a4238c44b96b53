/*
 * Builds the parcelable league and team links for a feed item from graphics card or tweet
 * associations. Both builders turn each league association into a RelatedLeague via an integer id,
 * a sport code and a navigation lookup, and keep the first one only when at most two resolve. The
 * tweet builder also turns team associations into RelatedTeam entries through a suspending
 * database query, preferring the row whose league matches the chosen league. Neither builder sets
 * eventId, and both must run inside a coroutine.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.os.Parcelable

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.Constants.SPORT_UNKNOWN
import com.cydevia.database.SportsDatabase
import com.cydevia.helios.fragment.GraphicsCardFragment
import com.cydevia.helios.fragment.XTweetFragment

import kotlinx.parcelize.Parcelize

import kotlin.collections.setOf

@Parcelize
data class RelatedContent(
    val league: RelatedLeague?,
    val teams: List<RelatedTeam>?,
    val eventId: String? = null,
): Parcelable {
    companion object {
        /**
         * If more than this many leagues resolve, both builders pick no league rather than the
         * first.
         */
        const val MAX_RELATED_LEAGUES = 2

        /**
         * Returns content with only a league, or null for a null or league-free list, when no
         * league resolves, or when more than two do.
         */
        suspend fun buildFromGraphicsCard(
            graphicsCardAssociations: List<GraphicsCardFragment.Association>?
        ): RelatedContent? {
            // Non-league associations are dropped before the empty check, so a list holding only
            // teams gives null.
            return graphicsCardAssociations?.filter { it.onLeague != null }?.let { onLeagueAssociations ->
                if (onLeagueAssociations.isEmpty()) {
                    null
                }
                else {
                    // An association maps to null if its id is not an integer, maps to
                    // SPORT_UNKNOWN, or has no league in navigation; nulls are removed before the
                    // count check. Example: three resolved leagues A, B, C exceed the limit of 2
                    // and give null, while A and B give A.
                    val league = onLeagueAssociations
                        .map { onLeagueAssociation ->
                            onLeagueAssociation
                                .onLeague
                                ?.contentFeedLeagueFragment
                                ?.id?.toIntOrNull()
                                ?.let { leagueCbsId ->
                                    // CBS Ids (leagueCbsId) -> Sport Codes
                                    val leagueSportCode = Constants.leagueFromCbsId(leagueCbsId).takeUnless { it == SPORT_UNKNOWN }

                                    // Sport Code -> League
                                    leagueSportCode
                                        ?.let { sportCode -> NavigationManager.getLeagueBySportCode(sportCode) }
                                        ?.let { leagueInfo ->
                                            RelatedLeague(leagueInfo.id)
                                        }
                                }
                        }
                        .filterNotNull()
                        .takeIf { list -> list.size <= MAX_RELATED_LEAGUES }
                        ?.firstOrNull()

                    // A null league means no result at all here, unlike the tweet builder, which
                    // still returns teams.
                    league?.let {
                        RelatedContent(
                            league = league,
                            teams = null,
                        )
                    }
                }
            }
        }

        /**
         * Returns null only when there are no league and no team associations, including a null
         * input; otherwise it returns content even if nothing resolves.
         */
        suspend fun buildFromTweet(
            tweetAssociations: List<XTweetFragment.Association>?
        ): RelatedContent? {
            val onLeagueAssociations = tweetAssociations?.filter { it.onLeague != null }
            val onTeamAssociations = tweetAssociations?.filter { it.onTeam != null }

            return if (onLeagueAssociations.isNullOrEmpty() && onTeamAssociations.isNullOrEmpty()) {
                null
            }
            else {
                // Uses the same league resolution as the graphics card builder; it runs before the
                // team lookup because team rows are chosen by its leagueInt.
                val mainLeague = onLeagueAssociations
                    ?.map { onLeagueAssociation ->
                        onLeagueAssociation
                            .onLeague
                            ?.contentFeedLeagueFragment
                            ?.id?.toIntOrNull()
                            ?.let { leagueCbsId ->
                                // CBS Ids (leagueCbsId) -> Sport Codes
                                val leagueSportCode = Constants.leagueFromCbsId(leagueCbsId).takeUnless { it == SPORT_UNKNOWN }

                                // Sport Code -> League
                                leagueSportCode
                                    ?.let { sportCode -> NavigationManager.getLeagueBySportCode(sportCode) }
                                    ?.let { leagueInfo ->
                                        RelatedLeague(leagueInfo.id)
                                    }
                            }
                    }
                    ?.filterNotNull()
                    ?.takeIf { list -> list.size <= MAX_RELATED_LEAGUES }
                    ?.firstOrNull()

                // Each team id is queried on its own, in sequence; the database may hold one row
                // per league for that id. The row in the main league wins, else the first row, and
                // every row's leagueInt is kept. Example: rows in leagues 1 and 2 with main league
                // 2 pick the league-2 row and record [1, 2]. Ids with no rows drop out.
                val relatedTeams = onTeamAssociations
                    ?.map { onTeamAssociation ->
                        onTeamAssociation
                            .onTeam
                            ?.contentFeedTeamFragment
                            ?.id
                            ?.let { teamCbsId ->
                                val allLeagueSpecificTeams = SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsWithDupesSuspend(setOf(teamCbsId))
                                (mainLeague?.leagueInt
                                    ?.let { mainLeagueInt ->
                                        allLeagueSpecificTeams.firstOrNull { it.leagueInt == mainLeagueInt }
                                        ?: allLeagueSpecificTeams.firstOrNull()
                                        ?: allLeagueSpecificTeams.firstOrNull()
                                    }
                                    ?: allLeagueSpecificTeams.firstOrNull())
                                    ?.let { dbTeam ->
                                        RelatedTeam(
                                            dbTeam = dbTeam,
                                            teamAllLeagueInts = allLeagueSpecificTeams.map { it.leagueInt }
                                        )
                                    }
                            }
                    }
                    ?.filterNotNull()

                // teams is never null here, since the input list was non-null; it is empty when no
                // team resolves, and eventId keeps its default null.
                RelatedContent(
                    league = mainLeague,
                    teams = relatedTeams,
                )
            }
        }
    }
}
