/*
 * Holds the start-week choices for a pool and the selected one, as an item in both the
 * pool-settings and create-pool lists. build keeps only periods from the current one onward, turns
 * each into an option and resolves the requested start week. The diff methods treat any two of
 * these models as the same row and redraw it only when a field differs.
 */
package com.cydevia.pickem.common.ui

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PicksStartDateModel(
    val options: List<PicksStartDateOption>,
    val selectedOption: PicksStartDateOption?,
    val isLocked: Boolean,
    val displayWarning: Boolean
) : IPoolSettingsItem, PickemCreatePoolAdapter.ICreatePoolItem {

    companion object {

        fun build(gameType: GameType,
                  periods: List<PicksWeekModel>,
                  startWeek: Int?,
                  isLocked: Boolean,
                  displayWarning: Boolean): PicksStartDateModel {

            val activePeriod = periods.find { it.isCurrent }
            val rangeStartIndex = activePeriod?.order

            // With no current period, every period is kept. Example: orders 1 to 5 with current
            // order 3 give options for 3, 4 and 5.
            val validPeriods = periods.filter {
                it.order >= if (rangeStartIndex == null) 0 else rangeStartIndex
            }
            var startOption: PicksStartDateOption? = null

            val options = validPeriods.map {
                val option = PicksStartDateOption.build(gameType, it)
                if (startWeek != null && it.order == startWeek) {
                    startOption = option
                }
                option
            }
            // A start week that is already past still shows as selected. In the example above,
            // startWeek 2 is not among the options, so its option is built from period 2 in the
            // full list.
            if (startOption == null && startWeek != null) {
                val startOrderOption = periods.find { it.order == startWeek }
                startOrderOption?.let {
                    startOption = PicksStartDateOption.build(gameType, startOrderOption)
                }
            }
            // If startWeek is null or matches no period, the first option is selected. With no
            // options at all, the selection is null.
            return PicksStartDateModel(options, startOption ?: options.firstOrNull(), isLocked, displayWarning)
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksStartDateModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is any other type, so this expects only a pair that
        // areItemsSame accepted.
        other as PicksStartDateModel
        return selectedOption == other.selectedOption &&
                options == other.options &&
                isLocked == other.isLocked &&
                displayWarning == other.displayWarning
    }
}
