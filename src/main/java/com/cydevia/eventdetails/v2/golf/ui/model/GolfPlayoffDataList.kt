/*
 * Builds the flat row list for a golf playoff table, in one builder for individual golfers and in
 * another for teams. Each builder emits a hole header and hole-number row, then a par header and
 * par row. Next come each playoff entry and its stroke row, and a glossary item always ends the
 * list. Labels and placeholders are read from the SportCaster singleton's string resources, so
 * that instance must be ready before either builder runs.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.database.players.Player
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.GlossaryModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GolfPlayoffDataList(
    val listItems: List<PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem>
) {

    companion object {

        /**
         * Every header, hole, par and stroke row shares this id, so they all report the same
         * table.
         */
        const val GOLF_PLAYOFF_TABLEID = 0

        fun buildPlayoffDataList(
            leaderboardModel: LeaderboardModel,
            favorites: List<Player>?
        ):
                GolfPlayoffDataList {
            // May be null, in which case the hole and par rows stay empty unless padded below.
            val holes = leaderboardModel.playoffRoundHoles

            val listItems = mutableListOf<PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem>()

            val holeHeader = SportCaster.getInstance().getString(R.string.golf_playoff_header_hole)
            listItems.add(
                GolfPlayoffHeader(holeHeader, GOLF_PLAYOFF_TABLEID)
            )
            val holesList = mutableListOf<String?>()
            holes?.let {
                // Destructures GolfPlayoffHole by position, so the third component is the hole
                // number. A null or 0 number becomes the empty-data placeholder.
                for ((_, _, number) in holes) {
                    if (number == null || number == 0) holesList.add(
                        SportCaster.getInstance().getString(R.string.empty_data)
                    ) else holesList.add(number.toString())
                }
            }
            // When eventStatus is 1, the row is padded to at least four cells. For example, holes
            // 18 and 10 give "18", "10" and then two placeholders. Rows with four or more cells
            // and other statuses are left as they are.
            if (leaderboardModel.eventStatus == 1) {
                while (holesList.size < 4) holesList.add(
                    SportCaster.getInstance().getString(R.string.empty_data)
                )
            }
            listItems.add(GolfPlayoffHoleInfoModel(holesList, GOLF_PLAYOFF_TABLEID))

            val parHeader = SportCaster.getInstance().getString(R.string.golf_playoff_header_par)
            listItems.add(GolfPlayoffHeader(parHeader, GOLF_PLAYOFF_TABLEID))

            val parList = mutableListOf<String?>()
            holes?.let {
                // The first component is par, and null or 0 again shows the placeholder.
                for ((par) in holes) {
                    if (par == null || par == 0) parList.add(
                        SportCaster.getInstance().getString(R.string.empty_data)
                    ) else {
                        parList.add(par.toString())
                    }
                }
            }

            // Uses the same padding rule so the par row lines up cell for cell with the hole row.
            if (leaderboardModel.eventStatus == 1
            ) {
                while (parList.size < 4) parList.add(
                    SportCaster.getInstance().getString(R.string.empty_data)
                )
            }
            listItems.add(GolfPlayoffParInfoModel(parList, GOLF_PLAYOFF_TABLEID))

            // Golfers keep the order of leaderboardModel.playoffGolfers.
            for (playoffGolfer in leaderboardModel.playoffGolfers) {
                var player: Player? = null
                if (favorites != null) {
                    for (i in favorites.indices) {
                        // Compares the favorite's cbsId string with the golfer's cbsId turned into
                        // a string, and the first match wins. A null favorites list leaves every
                        // golfer unfavorited.
                        if (favorites[i].cbsId == playoffGolfer.cbsId.toString()) {
                            player = favorites[i]
                            break
                        }
                    }
                }

                // the user has favorited the player, set the value here
                playoffGolfer.isPlayerFavorite = player != null

                // The favorite flag was written onto the leaderboard's own golfer object. Each
                // golfer is followed directly by its stroke row, which copies that flag and cbsId.
                listItems.add(playoffGolfer)
                listItems.add(
                    GolfPlayoffGolferStrokeInfoModel(
                        playoffGolfer.holes,
                        GOLF_PLAYOFF_TABLEID,
                        leaderboardModel.eventStatus,
                        playoffGolfer.cbsId,
                        playoffGolfer.isPlayerFavorite
                    )
                )
            }

            // Appended last in both builders.
            listItems.add(GlossaryModel())

            return GolfPlayoffDataList(listItems)
        }

        /**
         * Builds the same header, hole and par rows as the individual builder, but checks no
         * favorites.
         */
        fun buildTeamPlayoffDataList(leaderboardModel: LeaderboardModelForTeamGolf):
                GolfPlayoffDataList {
            val holes: List<GolfPlayoffHole>? = leaderboardModel.playoffRoundHoles

            val listItems = mutableListOf<PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem>()

            val holeHeader = SportCaster.getInstance().getString(R.string.golf_playoff_header_hole)
            listItems.add(
                GolfPlayoffHeader(holeHeader, GOLF_PLAYOFF_TABLEID)
            )
            val holesList = mutableListOf<String?>()
            holes?.let {
                for ((_, _, number) in holes) {
                    if (number == null || number == 0) holesList.add(
                        SportCaster.getInstance().getString(R.string.empty_data)
                    ) else holesList.add(number.toString())
                }
            }
            if (leaderboardModel.eventStatus == 1) {
                while (holesList.size < 4) holesList.add(
                    SportCaster.getInstance().getString(R.string.empty_data)
                )
            }
            listItems.add(GolfPlayoffHoleInfoModel(holesList, GOLF_PLAYOFF_TABLEID))

            val parHeader = SportCaster.getInstance().getString(R.string.golf_playoff_header_par)
            listItems.add(GolfPlayoffHeader(parHeader, GOLF_PLAYOFF_TABLEID))

            val parList = mutableListOf<String?>()
            holes?.let {
                for ((par) in holes) {
                    if (par == null || par == 0) parList.add(
                        SportCaster.getInstance().getString(R.string.empty_data)
                    ) else {
                        parList.add(par.toString())
                    }
                }
            }

            if (leaderboardModel.eventStatus == 1
            ) {
                while (parList.size < 4) parList.add(
                    SportCaster.getInstance().getString(R.string.empty_data)
                )
            }
            listItems.add(GolfPlayoffParInfoModel(parList, GOLF_PLAYOFF_TABLEID))

            for (playoffTeam in leaderboardModel.playoffGolfers) {

                // first() throws if a team has no golfers. The stroke row takes its holes and
                // cbsId from that first golfer only.
                val playoffGolfer = playoffTeam.golfers.first()

                listItems.add(playoffTeam)
                // The favorite flag is always false for team rows.
                listItems.add(
                    GolfPlayoffGolferStrokeInfoModel(
                        playoffGolfer.holes,
                        GOLF_PLAYOFF_TABLEID,
                        leaderboardModel.eventStatus,
                        playoffGolfer.cbsId,
                        false
                    )
                )
            }

            listItems.add(GlossaryModel())

            return GolfPlayoffDataList(listItems)
        }
    }
}
