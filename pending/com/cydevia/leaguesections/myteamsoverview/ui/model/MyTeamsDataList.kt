/*
 * Builds the ordered row list for the favorite teams dashboard from stored favorites, fetched
 * overviews, a rundown payload and news. The rundown header and promo come first, then each
 * favorite in the given order. A favorite with matching fetched data gets a full block: overview,
 * recent games, news and "view more". A favorite without it gets only a bare overview row. Callers
 * use build rather than the constructor.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.myteamsoverview.model.TeamsOverview
import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamsAdapter
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.rundown.model.RundownPayload
import com.cydevia.rundown.ui.model.RundownPromoModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * A helper class to store "your teams" dashboard data
 */
class MyTeamsDataList {
    /**
     * Public and mutable; build appends rows in display order.
     */
    val items = ArrayList<MyTeamsAdapter.IMyTeamsItem>()

    companion object {
        fun build(
            dbFavoriteTeams: List<Team>?,
            teamsOverviews: TeamsOverview?,
            rundownPayload: RundownPayload?,
            myTeamsNews: List<TeamNewsHeadline>?
        ): MyTeamsDataList {
            val newList = MyTeamsDataList()

            // Header and promo are added together, and only when the payload exists and has
            // videos.
            rundownPayload?.let {
                if (it.hasVideos()) {
                    newList.items.add(MyTeamsRundownHeaderUiModel(SportCaster.getInstance().getString(R.string.rundown_title)))
                    newList.items.add(RundownPromoModel())                }
            }

            dbFavoriteTeams?.forEach { dbTeam ->

                val teamData = teamsOverviews?.teamsList?.find { it?.teamId == dbTeam.cbsId }

                if (teamData != null) {
                    newList.items.add(
                        MyTeamOverview(dbTeam, teamData)
                    )

                    // A game is shown only if it is non-null, its league id parses as an integer,
                    // that league is known and has nativeScores set; isHomeTeam compares the
                    // game's home team id with this team's id.
                    teamData.recentGames?.forEach { recentGame ->
                        SafeLet.safeLet(
                            recentGame,
                            recentGame?.leagueId?.toIntOrNull()
                        ) { game, leagueId ->
                            NavigationManager.getLeagueByCbsLeagueId(leagueId)?.let { league ->
                                if (league.nativeScores) {
                                    val itemModel = TeamRecentGameInfoModel(
                                        isHomeTeam = game.homeTeamId == teamData.teamId,
                                        recentGame = game
                                    )
                                    newList.items.add(itemModel)
                                }
                            }
                        }
                    }

                    // News is filtered to this team; when MyTeamNewsListModel.build returns null,
                    // no news row is added.
                    myTeamsNews?.let { news ->
                        val filteredNews = news.filter { teamData.teamId == it.teamId }
                        MyTeamNewsListModel.build(teamData, filteredNews)?.let {
                            newList.items.add(it)
                        }
                    }

                    newList.items.add(
                        MyTeamViewMore(
                            dbTeam.cbsId,
                            dbTeam.leagueInt
                        )
                    )
                } else {
                    // Without fetched data the row's teamInfo is null and no "view more" row
                    // follows.
                    newList.items.add(
                        MyTeamOverview(
                            dbTeam,
                            null
                        )
                    )
                }
            }

            // Null favorites leave only the rundown rows, if any.
            return newList
        }
    }
}
