package com.cydevia.eventdetails.v2.game.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter

/**
 * The shot chart row of the basketball and hockey plays lists: the game, the filtered shots and
 * the number of filters in use.
 */
class ShotChartUiModel(
    val gameMetaModel: GameTrackerMetaModel,
    shotChartFilters: ShotChartFilters,
    val shotChartModel: ShotChartModel
) : BasketballPlaysAdapter.IBasketballPlayItem, HockeyPlaysAdapter.IHockeyPlayItem {

    val leagueDesc: String? = gameMetaModel.leagueDesc

    /**
     * The count of filters that differ from their defaults, or empty when none does.
     */
    val filtersAppliedLabel: String = shotChartFilters.filterCount.let { if (it > 0) it.toString() else "" }

    /**
     * There is one shot chart per list, so any two shot charts are the same item.
     */
    override fun areItemsSame(newItem: IDiffCompare?): Boolean = newItem is ShotChartUiModel

    override fun areContentsSame(newItem: IDiffCompare?): Boolean =
        newItem is ShotChartUiModel && getChangePayload(newItem) == null

    /**
     * The payload ShotChartViewHolder.bindPartial takes: "0" when only the teams or the filter label
     * changed, "1" when only the shots changed, "2" when both did, null when nothing did.
     */
    fun getChangePayload(newItem: ShotChartUiModel): String? {
        val teamDataChanged = gameMetaModel.homeTeam.id != newItem.gameMetaModel.homeTeam.id ||
                gameMetaModel.awayTeam.id != newItem.gameMetaModel.awayTeam.id ||
                filtersAppliedLabel != newItem.filtersAppliedLabel
        val shotsChanged = shotChartModel != newItem.shotChartModel
        return when {
            teamDataChanged && shotsChanged -> "2"
            teamDataChanged -> "0"
            shotsChanged -> "1"
            else -> null
        }
    }
}
