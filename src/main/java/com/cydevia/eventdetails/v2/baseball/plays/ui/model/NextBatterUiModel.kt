/*
 * Builds the on-deck and in-the-hole rows of the plays list from a NextBatters entry plus optional
 * box-score hitter data. build formats the name span, full name, stance letter, image URL, stats
 * line and slot label. The diff methods use the label as the row's identity, so a new player in
 * the same slot counts as a content change of that row.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterStatsModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.NextBatters
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

class NextBatterUiModel(val playerId: String,
                        val playerNameAndPositionSpan: CharSequence?,
                        val playerFullName: String?,
                        val battingStance: String?,
                        val playerImageUrl: String?,
                        val stats: String?,
                        val label: String) : BaseballPlaysAdapter.IBaseballPlayItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NextBatterUiModel && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as NextBatterUiModel

        // The span is compared by its text, so a change in styling alone is not a change; other
        // must be a NextBatterUiModel.
        return playerId == other.playerId &&
                playerNameAndPositionSpan.toString() == other.playerNameAndPositionSpan.toString() &&
                battingStance == other.battingStance &&
                playerImageUrl == other.playerImageUrl &&
                stats == other.stats
    }

    companion object {
        fun build(leagueId: Int, nextBatter: NextBatters.NextBatter, isOnDeck: Boolean, hitterModel: HitterModel?): NextBatterUiModel? {
            // A batter without an id yields null, so callers must drop that entry.
            val playerId = nextBatter.playerId ?: return null
            // Stance keeps only its first character, or null when it is missing or empty; isOnDeck
            // picks the on-deck label, and otherwise the in-the-hole label is used.
            return NextBatterUiModel(
                    playerId,
                    PlayerUtils.getPlayerNameInitialLastPositionSpan(nextBatter.initial, nextBatter.lastName, nextBatter.position, false),
                    PlayerUtils.buildFullName(nextBatter.firstName, nextBatter.lastName),
                    nextBatter.battingStance?.firstOrNull()?.toString(),
                    PlayerImageHelper.getPlayerImageUrl(leagueId, nextBatter.playerId),
                    buildStats(hitterModel),
                    SportCaster.getInstance().getString(
                            if (isOnDeck) {
                                R.string.baseball_on_deck
                            } else {
                                R.string.baseball_in_the_hole
                            }))
        }

        private fun buildStats(hitterModel: HitterModel?): String {
            // A missing or non-numeric average stays null and is passed to trimLeadingZero with
            // EMPTY_BATTING_AVERAGE as its emptyValue; otherwise it is first formatted to three
            // decimal places.
            val average = hitterModel?.stats?.average?.toDoubleOrNull()?.let {
                StatsUtils.formatDecimalPlaces(it, 3)
            }
            // When hitter data or stats are missing, hits and at-bats are filled with "0".
            return SportCaster.getInstance().getString(R.string.baseball_next_batter_stats, 
                    StatsUtils.trimLeadingZero(
                            plainDecimal = average, decimalPlaces = 1, emptyValue = HitterStatsModel.EMPTY_BATTING_AVERAGE),
                    hitterModel?.stats?.hits ?: "0",
                    hitterModel?.stats?.atBats ?: "0")
        }
    }
}
