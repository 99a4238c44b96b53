/*
 * Builds one news-list team card by wrapping a MyTeamOverview and up to two recent-game cards from
 * the fetched team data. The overview is created first because the game cards compare against its
 * team id to mark home games. The two single-game slots are filled only for leagues with native
 * scores. A loading flag and the diff methods let the list match cards by team id and redraw on
 * content changes.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.teamoverviewlist.ITeamOverviewListItem
import com.cydevia.news.teamoverview.model.RecentGame
import com.cydevia.news.teamoverview.model.TeamData

private const val MAX_RECENT_GAMES = 2
private const val SINGLE_RECENT_GAME = 1


class TeamCardModel(dbTeam: Team, teamData: TeamData?, isLoadedWithIncompleteData: Boolean = false) : INewsListItem, ITeamOverviewListItem {
    val teamOverview: MyTeamOverview = MyTeamOverview(dbTeam, teamData)

    /**
     * Nulls are dropped first so the two-card cap counts only real games; [null, g1, g2, g3]
     * yields cards for g1 and g2.
     */
    private val allRecentGames: List<RecentGame>? = teamData?.recentGames?.filterNotNull()
    val recentGameCards: List<TeamRecentGameInfoModel>? = allRecentGames?.let { recentGames ->
                                                            val cur = recentGames.subList(0, minOf(recentGames.size, MAX_RECENT_GAMES))
                                                            cur.map { TeamRecentGameInfoModel(it.homeTeamId == teamOverview.teamId, it) }
                                                        }

    /**
     * Null unless the league is found by sport code, has native scores and at least one card
     * exists; recentGame2 needs two cards.
     */
    val recentGame1: TeamRecentGameInfoModel? = recentGameCards?.let { cards ->
        NavigationManager.getLeagueBySportCode(dbTeam.leagueInt)?.let { league ->
            if (cards.size >= SINGLE_RECENT_GAME && league.nativeScores) {
                cards[0]
            } else null
        }
    }
    val recentGame2: TeamRecentGameInfoModel? = recentGameCards?.let { cards ->
        NavigationManager.getLeagueBySportCode(dbTeam.leagueInt)?.let { league ->
            if (cards.size >= MAX_RECENT_GAMES && league.nativeScores) {
                cards[1]
            } else null
        }
    }

    /**
     * Loading only when no data arrived and the caller did not mark the load as finished with
     * incomplete data.
     */
    val isLoading: Boolean = teamData == null && !isLoadedWithIncompleteData

    override fun areItemsSame(other: IDiffCompare?): Boolean =
            (other is TeamCardModel) && (teamOverview.teamId == other.teamOverview.teamId)

    /**
     * Game lists match when both are null, or have equal size and pairwise equal contents; a null
     * list against an empty one fails the size check.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as TeamCardModel
        return teamOverview.areContentsSame(other.teamOverview) && isLoading == other.isLoading &&
                recentGameCards?.size == other.recentGameCards?.size &&
                recentGameCards?.withIndex()?.all { (i, model) -> model.areContentsSame(other.recentGameCards?.getOrNull(i) ?: return@all false) } ?: (other.recentGameCards == null)
    }
}
