/*
 * Builds the header item of the standings list: a two-segment selector plus an optional dropdown
 * of periods or rounds. The weekly and overall builders use the Weekly/Overall labels. Both
 * survivor builders use the Active/Eliminated labels and share buildForSurvivor, passing only a
 * different selected segment. Every label string is read from SportCaster resources. The dropdown
 * shows only when there is more than one option, and options are listed highest order or round
 * first.
 */
package com.cydevia.pickem.standings.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.ui.PicksPoolPeriodLabelOption
import com.cydevia.pickem.standings.common.PickemStandingHelper
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.pickem.ui.model.PicksWeeklyStandingsPayload
import com.cydevia.pickem.standings.survivor.ui.model.PicksSurvivorStandingsPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PicksStandingsSelectorDropdownModel(
    val displayDropdown: Boolean,
    val dropdownOptions: List<PicksPoolPeriodLabelOption>?,
    val selectedDropdownOption: String?,
    val selectedSegment: String,
    val selectorLabels: List<String>
) : IPicksStandingsItem {

    /**
     * Any two instances count as the same item, so the list holds one such header, and every
     * change to it is diffed as a content change.
     */
    override fun areItemsSame(otherObj: IDiffCompare?) = otherObj is PicksStandingsSelectorDropdownModel

    /**
     * Like areItemsSame, this assumes the other object is of this type; the cast throws otherwise.
     */
    override fun areContentsSame(otherObj: IDiffCompare?): Boolean =
        dropdownOptions == (otherObj as PicksStandingsSelectorDropdownModel).dropdownOptions
                && selectedDropdownOption == otherObj.selectedDropdownOption
                && selectorLabels == otherObj.selectorLabels
                && selectedSegment == otherObj.selectedSegment
                && displayDropdown == otherObj.displayDropdown

    companion object {
        fun buildWeeklySelected(weeklyPayload: PicksWeeklyStandingsPayload?): PicksStandingsSelectorDropdownModel {
            val sportCaster = SportCaster.getInstance()
            // A null payload, null info or null period list gives 0 options. For example, 1 period
            // gives 1, so displayDropdown is false, while 3 periods make it true.
            val numOfDropdownOptions = weeklyPayload?.standingsSelectedInfo?.poolPeriods?.size ?: 0
            val displayDropdown = numOfDropdownOptions > 1
            // Options are still built when the dropdown is hidden. Periods with order 1, 2 and 3
            // come out as 3, 2, 1. Each label depends on whether the pool has NFL games.
            val dropdownOptions = weeklyPayload?.let { payload ->
                payload.standingsSelectedInfo?.poolPeriods
                    ?.sortedByDescending { it.order }
                    ?.map {
                        PicksPoolPeriodLabelOption(
                            it.id,
                            PickemStandingHelper.buildPeriodLabel(
                                payload.poolHasNflGames,
                                it,
                                sportCaster
                            )
                        )
                    }
            }
            // The selected label is taken from the payload as is, without going through
            // buildPeriodLabel.
            val selectedDropdownOption = weeklyPayload?.standingsSelectedInfo?.selectedPoolPeriodLabel
            // The weekly builder always marks the Weekly segment as selected.
            val selectedSegment = SportCaster.getInstance().getString(R.string.picks_standings_weekly)
            val selectorLabels = listOf(
                SportCaster.getInstance().getString(R.string.picks_standings_weekly),
                SportCaster.getInstance().getString(R.string.picks_standings_overall))
            return PicksStandingsSelectorDropdownModel(displayDropdown, dropdownOptions, selectedDropdownOption, selectedSegment, selectorLabels)
        }

        fun buildOverallSelected(): PicksStandingsSelectorDropdownModel {
            val selectedSegment = SportCaster.getInstance().getString(R.string.picks_standings_overall)
            val selectorLabels = listOf(
                SportCaster.getInstance().getString(R.string.picks_standings_weekly),
                SportCaster.getInstance().getString(R.string.picks_standings_overall))
            // The overall view never has a dropdown, so the flag is false and both dropdown fields
            // are null.
            return PicksStandingsSelectorDropdownModel(false, null, null, selectedSegment, selectorLabels)
        }

        fun buildActiveSurvivorSelected(survivorActiveStandingsPayload: PicksSurvivorStandingsPayload?)
                : PicksStandingsSelectorDropdownModel {
            val selectedSegment = SportCaster.getInstance()
                .getString(R.string.picks_standings_survivor_active_segment)
            return buildForSurvivor(survivorActiveStandingsPayload, selectedSegment)
        }

        fun buildEliminatedSurvivorSelected(survivorEliminatedStandingsPayload: PicksSurvivorStandingsPayload?)
                : PicksStandingsSelectorDropdownModel {
            val selectedSegment = SportCaster.getInstance()
                .getString(R.string.picks_standings_survivor_eliminated_segment)
            return buildForSurvivor(survivorEliminatedStandingsPayload, selectedSegment)
        }

        /**
         * Shared by the active and eliminated survivor builders, which differ only in the
         * selectedSegment passed in.
         */
        private fun buildForSurvivor(survivorStandingsPayload: PicksSurvivorStandingsPayload?,
                                     selectedSegment: String): PicksStandingsSelectorDropdownModel {
            val sportCaster = SportCaster.getInstance()
            // This mirrors the weekly rule, with rounds instead of periods: more than one round
            // shows the dropdown.
            val numOfDropdownOptions = survivorStandingsPayload?.standingsSelectedInfo?.poolRounds?.size ?: 0
            val displayDropdown = numOfDropdownOptions > 1
            val dropdownOptions = survivorStandingsPayload?.let { payload ->
                payload.standingsSelectedInfo?.poolRounds
                    ?.sortedByDescending { it.round }
                    ?.map {
                        PicksPoolPeriodLabelOption(it.id,
                                                   PickemStandingHelper.shortenLabel(
                                                       it.description,
                                                       sportCaster
                                                   ))
                    }
            }
            // The selected label is shortened in the same way as the option labels, so both are
            // formatted alike; it stays null if the payload has no selected round.
            val selectedDropdownOption = survivorStandingsPayload?.standingsSelectedInfo?.selectedRoundLabel?.let {
                PickemStandingHelper.shortenLabel(
                    it,
                    sportCaster
                )
            }
            // Survivor views always offer the Active and Eliminated segments, in that order.
            val selectorLabels = listOf(
                SportCaster.getInstance()
                    .getString(R.string.picks_standings_survivor_active_segment),
                SportCaster.getInstance()
                    .getString(R.string.picks_standings_survivor_eliminated_segment))
            return PicksStandingsSelectorDropdownModel(displayDropdown, dropdownOptions, selectedDropdownOption, selectedSegment, selectorLabels)
        }
    }
}
