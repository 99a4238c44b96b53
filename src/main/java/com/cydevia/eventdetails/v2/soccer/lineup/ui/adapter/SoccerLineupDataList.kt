/*
 * Builds the ordered rows of the soccer lineup screen from the roster and plays payloads. With no
 * starters on either side, the lineup part is a single empty-state row. Otherwise it is a lineup
 * header and one field row that holds both teams' starters, formations and logo URLs, followed by
 * a bench header and bench row when any named bench player exists. An optional ad row and then an
 * attribution row close the list in every case. Each starter and bench player is built with its
 * own plays, looked up by player id.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupEmptyState
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerBenchPlayer
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerLineupFieldModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.SoccerLineupPlayer
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerRosterPayload
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

/**
 * Holds the finished rows in display order; the adapter submits this list as given.
 */
class SoccerLineupDataList(val items: List<ISoccerLineupItem>) {
    companion object {
        fun build(leagueInt: Int, meta: GameTrackerMetaModel, playsPayload: PlaysPayload?, rosterPayload: SoccerRosterPayload?, lineupAd: InlineAdModel?): SoccerLineupDataList {
            val items = mutableListOf<ISoccerLineupItem>()

            // A null rosterPayload makes both safe calls null, so this test is true. The else
            // branch therefore always has a non-null payload, and the !! below cannot throw.
            if (rosterPayload?.homeStarters.isNullOrEmpty() && rosterPayload?.awayStarters.isNullOrEmpty()) {
                items.add(LineupEmptyState())
            } else {
                // add lineup
                val homePlayerList = ArrayList<SoccerPlayer>(rosterPayload!!.homeStarters ?: ArrayList())
                rosterPayload.homeBench?.let {
                    homePlayerList.addAll(it)
                }
                val awayPlayerList = ArrayList<SoccerPlayer>(rosterPayload.awayStarters ?: ArrayList())
                rosterPayload.awayBench?.let {
                    awayPlayerList.addAll(it)
                }

                items.add(SectionHeaderModel(R.drawable.ic_gt_lineup, R.string.soccer_lineup))
                // Lineup Field
                val homeTeamId = rosterPayload.homeTeamId
                val homeTeamFormation = rosterPayload.homeTeamFormation
                // This stays null when homeStarters is null, and the field model then receives a
                // null list.
                val homeTeamStarters =
                    rosterPayload.homeStarters?.map { player ->
                        val isDuplicateLastName = homePlayerList.filter { player.lastName == it.lastName }.size > 1
                        SoccerLineupPlayer.build(
                            leagueInt,
                            player,
                            playsPayload?.getPlaysForPlayer(player.id),
                            isDuplicateLastName
                        )
                    }
                // Stays null when meta has no home team id. The id comes from meta, not from
                // rosterPayload.homeTeamId.
                var homeLogoUrl: String? = null
                meta.homeTeam.id?.let {
                    homeLogoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(
                        Constants.leagueDescFromId(leagueInt),
                        it.toString(),
                        250
                    )
                }

                val awayTeamId = rosterPayload.awayTeamId
                val awayTeamFormation = rosterPayload.awayTeamFormation
                val awayTeamStarters =
                    rosterPayload.awayStarters?.map { player ->
                        val isDuplicateLastName =
                            awayPlayerList.filter { player.lastName == it.lastName }.size > 1

                        SoccerLineupPlayer.build(
                            leagueInt,
                            player,
                            playsPayload?.getPlaysForPlayer(player.id),
                            isDuplicateLastName
                        )
                    }
                // Same lookup as the home logo, from meta's away team id; null when that id is
                // missing.
                var awayLogoUrl: String? = null
                meta.awayTeam.id?.let {
                    awayLogoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(
                        Constants.leagueDescFromId(leagueInt),
                        it.toString(),
                        250
                    )
                }

                items.add(
                    SoccerLineupFieldModel(
                        leagueInt,
                        homeTeamId,
                        homeTeamFormation,
                        homeTeamStarters,
                        homeLogoUrl,
                        awayTeamId,
                        awayTeamFormation,
                        awayTeamStarters,
                        awayLogoUrl
                    )
                )

                // Returns either an empty list or a single SoccerBenchModel.
                val benchPlayerList = buildBenchList(leagueInt, playsPayload, rosterPayload)

                // The bench header is added only with a bench row, so it never appears alone.
                if (benchPlayerList.isNotEmpty()) {
                    // add the bench list
                    items.add(SectionHeaderModel(R.drawable.ic_gt_bench, R.string.soccer_bench))

                    items.addAll(benchPlayerList)
                }
            }

            // The ad goes after the lineup or empty state and before the attribution, which must
            // stay last.
            lineupAd?.let {
                items.add(it)
            }

            // add attribution at the end
            items.add(GametrackerAttribution())

            return SoccerLineupDataList(items)
        }

        /**
         * Returns at most one row, holding both benches. The last argument to
         * SoccerBenchPlayer.build is true for home players and false for away players.
         */
        private fun buildBenchList(leagueInt: Int, playsPayload: PlaysPayload?, rosterPayload: SoccerRosterPayload): List<ISoccerLineupItem> {
            val list = arrayListOf<ISoccerLineupItem>()
            // Reused for both sides. Each result is copied into its own val before the next side
            // overwrites it.
            var benchPlayers: List<SoccerBenchPlayer>?

            benchPlayers = rosterPayload.homeBench?.let {
                getSortedBenchList(it).map { player ->
                    SoccerBenchPlayer.build(
                        leagueInt,
                        player,
                        playsPayload?.getPlaysForPlayer(player.id),
                        true
                    )
                }
            }
            val homeBenchPlayers = benchPlayers

            benchPlayers = rosterPayload.awayBench?.let {
                getSortedBenchList(it).map { player ->
                    SoccerBenchPlayer.build(
                        leagueInt,
                        player,
                        playsPayload?.getPlaysForPlayer(player.id),
                        false
                    )
                }
            }
            val awayBenchPlayers = benchPlayers

            // One non-empty side is enough; the other side is passed as it is, which may be null
            // or empty.
            if (!homeBenchPlayers.isNullOrEmpty() || !awayBenchPlayers.isNullOrEmpty()) {
                list.add(SoccerBenchModel(homeBenchPlayers, awayBenchPlayers))
            }

            return list
        }

        /**
         * Drops players whose initial and last name are both null or empty. The rest are sorted by
         * playerPosition, with last name breaking ties. compareBy puts nulls first, so a player
         * with a null position sorts ahead of positioned players.
         */
        private fun getSortedBenchList(benchPlayerList: List<SoccerPlayer>): List<SoccerPlayer> {
            return benchPlayerList.filter {
                !it.initial.isNullOrEmpty() || !it.lastName.isNullOrEmpty()
            }.sortedWith(compareBy({ it.playerPosition }, { it.lastName }))
        }
    }
}
