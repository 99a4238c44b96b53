/*
 * Builds the plays-list row that shows the current pitcher and batter. `build` keeps each
 * game-state player only when its teamId matches the pitching or batting team id, and turns it
 * into a `CurrentMatchupPlayer`. It returns null when neither side survives. Otherwise it fills
 * the missing side with the `buildEmpty` placeholder. The adapter's diff callbacks treat any two
 * instances as one item and compare contents through the players' data-class equality.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStateBatter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStatePitcher
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class CurrentMatchupModel(
    val currentPitcher: CurrentMatchupPlayer?,
    val currentBatter: CurrentMatchupPlayer?,
) : BaseballPlaysAdapter.IBaseballPlayItem {

    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        // Any `CurrentMatchupModel` counts as the same item whatever players it holds, so a change
        // of pitcher or batter shows up as a content change of that row.
        return newItem is CurrentMatchupModel
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        // This relies on `areItemsSame` having returned true first; any other type here would
        // throw `ClassCastException`.
        newItem as CurrentMatchupModel
        return  currentPitcher == newItem.currentPitcher &&
                currentBatter == newItem.currentBatter
    }

    companion object {
        fun build(
            gameStatePitcher: GameStatePitcher?,
            gameStateBatter: GameStateBatter?,
            gameMetaModel: GameTrackerMetaModel,
            boxScorePayload: BoxScorePayload?,
            teamIdBatting: String?,
            teamIdPitching: String?,
        ): CurrentMatchupModel? {
            // A null pitcher with a null `teamIdPitching` also passes this check, because null ==
            // null, but `buildPitcher` then returns null for it.
            val pitcherModel = if (gameStatePitcher?.teamId == teamIdPitching) {
                CurrentMatchupPlayer.buildPitcher(
                    gameMetaModel = gameMetaModel,
                    pitcher = gameStatePitcher,
                    boxscorePayload = boxScorePayload,
                )
            } else null
            val batterModel = if (gameStateBatter?.teamId == teamIdBatting) {
                CurrentMatchupPlayer.buildBatter(
                    gameMetaModel = gameMetaModel,
                    batter = gameStateBatter,
                    boxscorePayload = boxScorePayload
                )
            } else null
            // Example: pitcher known and batter on the wrong team gives a model with a real
            // pitcher and an empty batter; both unknown gives null, not `buildEmptyState`.
            return if (pitcherModel == null && batterModel == null) {
                // both players are not determined yet.
                null
            } else {
                // at least one of the player info is here
                // build CurrentMatchupModel with the player data available
                CurrentMatchupModel(
                    currentPitcher = pitcherModel ?: CurrentMatchupPlayer.buildEmpty(),
                    currentBatter = batterModel ?: CurrentMatchupPlayer.buildEmpty(),
                )
            }
        }

        /**
         * This is the all-placeholder model for callers that need a row even when `build` returned
         * null.
         */
        fun buildEmptyState(): CurrentMatchupModel {
            return CurrentMatchupModel(
                currentPitcher = CurrentMatchupPlayer.buildEmpty(),
                currentBatter = CurrentMatchupPlayer.buildEmpty()
            )
        }
    }

}
