/*
 * Builds the pitcher row model for the box score from one box-score pitcher entry and its
 * PitcherStatsModel. build derives a short display name, a full name via PlayerUtils and a
 * comma-joined decision summary from localized strings. The finished model is then diffed by the
 * adapter: rows match by pitcher id, and only the display name is checked for content changes.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresPitcherList
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class PitcherModel(val id: String, val displayName: String, val fullName: String,
                   val stats: PitcherStatsModel, val officalRecordInfo: String?) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    /**
     * Rows are matched by pitcher id, so the same pitcher maps to the same row across refreshes.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PitcherModel && id == other.id
    }

    /**
     * Only displayName is compared; the stat line lives in PitcherStatsModel, which is its own
     * list item with its own diff checks.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val pitcherModel = other as PitcherModel
        return this.displayName == pitcherModel.displayName
    }

    companion object {
        fun build(id: String, primpyBoxScoresPitcher: PrimpyBoxScoresPitcherList.PrimpyBoxScoresPitcher, pitcherStatsModel: PitcherStatsModel): PitcherModel {
            // With initial "J" and lastName "Smith" this gives "J. Smith", and with no initial
            // just "Smith". A missing lastName becomes "" in both branches, so an initial with no
            // last name gives "J. ".
            val displayName = if (primpyBoxScoresPitcher.initial.isNullOrEmpty()) {
                primpyBoxScoresPitcher.lastName ?: ""
            } else {
                "${primpyBoxScoresPitcher.initial}. ${primpyBoxScoresPitcher.lastName ?: ""}"
            }

            val fullName = PlayerUtils.buildFullName(primpyBoxScoresPitcher.firstName, primpyBoxScoresPitcher.lastName)

            // Stays null when the pitcher has no decision in this game, so callers can tell "no
            // record" apart from record text.
            val officalRecordInfo: String?
            if (pitcherStatsModel.hasOfficalRecordStats) {
                // Pieces are appended in a fixed order: win, blown save, loss, hold, save. Each
                // piece after the first is preceded by ", ". For example, a win plus a blown save
                // yields the win text, then ", ", then the blown-save text.
                val sb = StringBuilder()
                if (pitcherStatsModel.wonGame) {
                    // Win and loss texts both take season wins and then season losses as format
                    // arguments. These are nullable strings passed through as they are.
                    sb.append(SportCaster.getInstance().getString(R.string.box_score_pitcher_won, pitcherStatsModel.seasonWins, pitcherStatsModel.seasonLosses))
                }

                if (pitcherStatsModel.blownSave) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(SportCaster.getInstance().getString(R.string.box_score_pitcher_blown_save, pitcherStatsModel.seasonBlownSaves))
                }

                if (pitcherStatsModel.lostGame) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(SportCaster.getInstance().getString(R.string.box_score_pitcher_lost, pitcherStatsModel.seasonWins, pitcherStatsModel.seasonLosses))
                }

                if (pitcherStatsModel.earnedHold) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(SportCaster.getInstance().getString(R.string.box_score_pitcher_earned_hold, pitcherStatsModel.seasonHolds))
                }

                if (pitcherStatsModel.earnedSave) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(SportCaster.getInstance().getString(R.string.box_score_pitcher_earned_save, pitcherStatsModel.seasonSaves))
                }
                officalRecordInfo = sb.toString()
            } else {
                officalRecordInfo = null
            }

            return PitcherModel(id, displayName, fullName, pitcherStatsModel, officalRecordInfo)
        }
    }
}
