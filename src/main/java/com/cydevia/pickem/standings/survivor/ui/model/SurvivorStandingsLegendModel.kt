/*
 * Standings list row that carries the mulligan legend text. build formats a string resource with
 * the allowed mulligan count through the SportCaster instance. For diffing, any two legend models
 * count as the same item, and their contents differ only when the text differs.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class SurvivorStandingsLegendModel(
    val legendText: String
) : IPicksStandingsItem {
    companion object {
        fun build(numberOfMulligans: Int): SurvivorStandingsLegendModel {
            val legendText = SportCaster.getInstance()
                .getString(R.string.survivor_standings_mulligans_description, numberOfMulligans)
            return SurvivorStandingsLegendModel(legendText)
        }
    }

    /**
     * Identity ignores the text, so a changed mulligan count shows up as a content change on the
     * same row.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is SurvivorStandingsLegendModel
    /**
     * The unchecked cast assumes areItemsSame matched first; any other type, or null, throws at
     * the cast.
     */
    override fun areContentsSame(other: IDiffCompare?) =
        legendText == (other as SurvivorStandingsLegendModel).legendText
}
