/*
 * Builds the ordered row list that the lineup adapter shows for one team at a time. Each builder
 * adds rows in the same order: the team segment control, a starting-lineup header with that team's
 * formation, one row per starter, then a substitutes header and bench rows sorted by last name if
 * a bench list exists, and finally the inline ad and an attribution row. A player row gets only
 * the plays whose player id equals its own id parsed as an integer. Both builders share
 * getSegmentModel, so the two tabs differ only in which segment starts selected.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import androidx.core.content.ContextCompat
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.LineupRecyclerAdapter
import com.cydevia.eventdetails.v2.soccer.lineup.viewmodel.SoccerLineupPayload
import com.cydevia.eventdetails.v2.soccer.viewmodel.PlaysPayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

/**
 * Holds the rows in display order; the adapter is expected to show them exactly as listed.
 */
class LineupDataList(val items: List<LineupRecyclerAdapter.ISoccerLineup>) {

    companion object {
        /**
         * Builds the home tab's rows; the header strings and colours come from the SportCaster
         * singleton, so it must already be set up.
         */
        fun buildHomeSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            gameMetaModel: GameTrackerMetaModel,
            lineupPayload: SoccerLineupPayload,
            inlineAdModel: InlineAdModel,
            playsPayload: PlaysPayload?
        ): LineupDataList {
            val dataItems = mutableListOf<LineupRecyclerAdapter.ISoccerLineup>()
            // The segment control is always the first row, so the user can switch teams from
            // either list.
            dataItems += getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener)

            // Home Lineup Section
            val startingLineupHeaderText = SportCaster.getInstance().getString(R.string.starting_lineup)
            dataItems += LineupHeaderModel(startingLineupHeaderText, lineupPayload.homeTeamFormation)

            lineupPayload.homeStarters.forEach {
                // A starter with no id gets no row at all, while a missing jersey number or name
                // only becomes an empty string.
                val playerId = it.id ?: return@forEach
                val playerJersey = it.jerseyNumber ?: ""
                val playerName = it.fullName ?: ""
                val position = it.position
                // Ids are strings here but plays carry numeric ids, e.g. "1234" matches plays with
                // playerId 1234. A non-numeric id parses to null. A null payload or null play list
                // passes null, so the row shows no icons.
                val playsForPlayer = playsPayload?.plays?.filter { it.playerId == playerId.toIntOrNull() }
                dataItems += LineupPlayerModel(playerId, playerJersey, playerName, position, playsForPlayer)
            }

            // A null bench skips the substitutes section, but an empty bench list still adds the
            // substitutes header with no rows under it.
            if (lineupPayload.homeBench != null) {
                // Home Bench Section
                val subHeaderText = SportCaster.getInstance().getString(R.string.substitutes)
                dataItems += LineupHeaderModel(subHeaderText, null)
                // sortedBy is stable, so substitutes with the same last name keep their payload
                // order.
                val sortedSubs = lineupPayload.homeBench.sortedBy { it.lastName }
                sortedSubs.forEach {
                    val playerId = it.id ?: return@forEach
                    val playerJersey = it.jerseyNumber ?: ""
                    val playerName = it.fullName ?: ""
                    val position = it.position
                    val playsForPlayer = playsPayload?.plays?.filter { it.playerId == playerId.toIntOrNull() }
                    dataItems += LineupPlayerModel(playerId, playerJersey, playerName, position, playsForPlayer)
                }
            }

            // The ad and attribution rows are added even when no starter or substitute row was
            // created.
            dataItems += inlineAdModel
            dataItems += GametrackerAttribution()

            return LineupDataList(dataItems)
        }

        /**
         * Same row order as buildHomeSegmentList, but it reads the away formation, starters and
         * bench.
         */
        fun buildAwaySegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            gameMetaModel: GameTrackerMetaModel,
            lineupPayload: SoccerLineupPayload,
            inlineAdModel: InlineAdModel,
            playsPayload: PlaysPayload?
        ): LineupDataList {
            val dataItems = mutableListOf<LineupRecyclerAdapter.ISoccerLineup>()
            dataItems += getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener)

            // Away Lineup Section
            val startingLineupHeaderText = SportCaster.getInstance().getString(R.string.starting_lineup)
            dataItems += LineupHeaderModel(startingLineupHeaderText, lineupPayload.awayTeamFormation)

            lineupPayload.awayStarters.forEach {
                val playerId = it.id ?: return@forEach
                val playerJersey = it.jerseyNumber ?: ""
                val playerName = it.fullName ?: ""
                val position = it.position
                val playsForPlayer = playsPayload?.plays?.filter { it.playerId == playerId.toIntOrNull() }
                dataItems += LineupPlayerModel(playerId, playerJersey, playerName, position, playsForPlayer)
            }

            if (lineupPayload.awayBench != null) {
                // Away Bench Section
                val subHeaderText = SportCaster.getInstance().getString(R.string.substitutes)
                dataItems += LineupHeaderModel(subHeaderText, null)
                val sortedSubs = lineupPayload.awayBench.sortedBy { it.lastName }
                sortedSubs.forEach {
                    val playerId = it.id ?: return@forEach
                    val playerJersey = it.jerseyNumber ?: ""
                    val playerName = it.fullName ?: ""
                    val position = it.position
                    val playsForPlayer = playsPayload?.plays?.filter { it.playerId == playerId.toIntOrNull() }
                    dataItems += LineupPlayerModel(playerId, playerJersey, playerName, position, playsForPlayer)
                }
            }

            dataItems += inlineAdModel
            dataItems += GametrackerAttribution()

            return LineupDataList(dataItems)
        }

        /**
         * Both colour lists are ordered home then away and are matched by index to the tab names
         * from SegmentUtils.
         */
        private fun getSegmentModel(
            segmentToSelect: String,
            gameMetaModel: GameTrackerMetaModel,
            segmentSelectionListener: OnSegmentSelectedListener
        ): ThemedSegmentControlModel {
            val awayColor = gameMetaModel.awayTeam.color
            val homeColor = gameMetaModel.homeTeam.color

            val tabOptions = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel, false, true)
            // Both tabs share this grey when unselected, so only the selected tab shows its team
            // colour.
            val defaultColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.grey_two)

            val tabSelectedBackgroundColors = arrayListOf(homeColor, awayColor)
            val tabUnselectedBackgroundColors = arrayListOf(defaultColor, defaultColor)

            // indexOf returns -1 when segmentToSelect is not among the tab names, and max turns
            // that into 0. For example, an unknown name selects the first tab instead of passing a
            // negative index.
            return ThemedSegmentControlModel(
                segmentSelectionListener,
                max(0, tabOptions.indexOf(segmentToSelect)),
                tabOptions,
                tabSelectedBackgroundColors,
                tabUnselectedBackgroundColors
            )
        }
    }
}
