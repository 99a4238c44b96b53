/*
 * Builds the base-runner row of the baseball plays list from a live game-state model, and lets the
 * list's diff logic compare rows. The companion's build counts the occupied bases and picks a
 * localized summary for that count and layout. It keeps each runner's name only when that base is
 * flagged occupied, and formats a section title from the batting team's nickname. The diff methods
 * treat every instance as the same item and compare every display field except leagueDesc as
 * content.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameTrackerBaseballGameStateModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Name fields are null for empty bases. baseRunnersDescription is never null when built through
 * build, though the constructor accepts null.
 */
class LiveBaseRunnersUiModel(
        val sectionDescription: String?,
        val teamLogoUrl: String?,
        val leagueDesc: String?,
        val baseRunnersDescription: String?,
        val onFirstName: String?,
        val onSecondName: String?,
        val onThirdName: String?
) : BaseballPlaysAdapter.IBaseballPlayItem {
    companion object {
        fun build(leagueDesc: String?, atBatTeam: BaseGameMetaModel.TeamMeta?, baseballGameStateModel: GameTrackerBaseballGameStateModel): LiveBaseRunnersUiModel {
            val baseRunnersDescription = buildRunnerDescription(baseballGameStateModel)
            // A runner name left on the model for an unoccupied base is dropped here, so it cannot
            // reach the row.
            val onFirstName = if (baseballGameStateModel.runnerOnFirst) baseballGameStateModel.runnerOnFirstName else null
            val onSecondName = if (baseballGameStateModel.runnerOnSecond) baseballGameStateModel.runnerOnSecondName else null
            val onThirdName = if (baseballGameStateModel.runnerOnThird) baseballGameStateModel.runnerOnThirdName else null
            // atBatTeam may be null; the nickname argument passed to the format is then null, and
            // teamUrl below is null as well.
            val ducksOnString = SportCaster.getInstance().getString(R.string.x_baserunners, atBatTeam?.baseballPreferredNickName)
            val teamUrl = atBatTeam?.teamLogoUrl
            return LiveBaseRunnersUiModel(
                    ducksOnString,
                    teamUrl,
                    leagueDesc,
                    baseRunnersDescription,
                    onFirstName,
                    onSecondName,
                    onThirdName
            )
        }

        /**
         * Reads only the three occupancy flags of the base game-state type.
         */
        private fun buildRunnerDescription(baseballGameStateModel: BaseBaseballGameStateModel): String {
            // determine how many runners we have
            val onBaseCount = getOnBaseCount(baseballGameStateModel)

            // Each branch that cannot find a layout throws only when Diagnostics is enabled;
            // otherwise it returns an empty description instead of failing.
            return when (onBaseCount) {
                0 -> SportCaster.getInstance().getString(R.string.bases_empty)
                // With one runner, the first true flag names the base: only runnerOnSecond set
                // gives runner_on_x formatted with the ordinal of 2.
                1 -> when {
                    baseballGameStateModel.runnerOnFirst -> SportCaster.getInstance().getString(R.string.runner_on_x, Utils.ordinalValueOf(1))
                    baseballGameStateModel.runnerOnSecond -> SportCaster.getInstance().getString(R.string.runner_on_x, Utils.ordinalValueOf(2))
                    baseballGameStateModel.runnerOnThird -> SportCaster.getInstance().getString(R.string.runner_on_x, Utils.ordinalValueOf(3))
                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unable to determine base runner string with 1 runner")
                        }
                        ""
                    }
                }
                // With two runners exactly one base is empty, so finding the false flag identifies
                // the pair. With first and third occupied, the first two tests fail and
                // !runnerOnSecond matches, giving ordinals 1 and 3.
                2 -> when {
                    !baseballGameStateModel.runnerOnThird -> SportCaster.getInstance().getString(R.string.runners_on_x, Utils.ordinalValueOf(1), Utils.ordinalValueOf(2))
                    !baseballGameStateModel.runnerOnFirst -> SportCaster.getInstance().getString(R.string.runners_on_x, Utils.ordinalValueOf(2), Utils.ordinalValueOf(3))
                    !baseballGameStateModel.runnerOnSecond -> SportCaster.getInstance().getString(R.string.runners_on_x, Utils.ordinalValueOf(1), Utils.ordinalValueOf(3))
                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unable to determine base runner string with 2 runners")
                        }
                        ""
                    }
                }
                3 -> SportCaster.getInstance().getString(R.string.bases_loaded)
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unable to determine base runner description from $onBaseCount runners")
                    }
                    ""
                }
            }
        }

        /**
         * Counts the set flags among first, second and third, so the result lies between 0 and 3.
         */
        private fun getOnBaseCount(gameStateModel: BaseBaseballGameStateModel): Int {
            var onBaseCount = 0
            if (gameStateModel.runnerOnFirst) onBaseCount++
            if (gameStateModel.runnerOnSecond) onBaseCount++
            if (gameStateModel.runnerOnThird) onBaseCount++
            return onBaseCount
        }
    }

    // region Diff callback
    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        // This is a type check only: any two instances are the same item whatever their fields, so
        // new runners show up as a content change.
        return otherItem is LiveBaseRunnersUiModel
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        // The cast throws if another item type is passed. leagueDesc is not compared, so a
        // change to that alone is not new content.
        val other = otherItem as LiveBaseRunnersUiModel

        return sectionDescription == other.sectionDescription &&
                teamLogoUrl == other.teamLogoUrl &&
                baseRunnersDescription == other.baseRunnersDescription &&
                onFirstName == other.onFirstName &&
                onSecondName == other.onSecondName &&
                onThirdName == other.onThirdName
    }
    // endregion
}
