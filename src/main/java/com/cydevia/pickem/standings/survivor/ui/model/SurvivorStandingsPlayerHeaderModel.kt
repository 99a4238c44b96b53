/*
 * Builds the single header row of the survivor standings list, whose text is a localized count of
 * players for the selected tab. The two companion builders differ only in the string resource,
 * active or eliminated, and both fill it from the payload's selectedTabPlayerCount through the
 * SportCaster instance.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * This class holds the player header text - with this text having the number of active/eliminated
 * players
 */
class SurvivorStandingsPlayerHeaderModel(
    val title: String,
) : IPicksStandingsItem {

    /**
     * Any two header models count as the same item, so a diff updates the header in place rather
     * than replacing it.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SurvivorStandingsPlayerHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other as SurvivorStandingsPlayerHeaderModel).title == title
    }

    companion object {
        fun buildForActive(payload: PicksSurvivorStandingsPayload): SurvivorStandingsPlayerHeaderModel {
            val text = SportCaster.getInstance().getString(
                R.string.picks_standings_survivor_active_count,
                payload.selectedTabPlayerCount
            )
            return SurvivorStandingsPlayerHeaderModel(text)
        }

        fun buildForEliminated(payload: PicksSurvivorStandingsPayload): SurvivorStandingsPlayerHeaderModel {
            val text = SportCaster.getInstance().getString(
                R.string.picks_standings_survivor_eliminated_count,
                payload.selectedTabPlayerCount
            )
            return SurvivorStandingsPlayerHeaderModel(text)
        }
    }
}
