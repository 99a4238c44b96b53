/*
 * Builds the single header row of the weekly standings grid. Every pool event becomes a game
 * model, and a tiebreaker model is added when the events info names a tiebreaker game that also
 * appears among the pool events. The diff methods treat any two headers as the same item, so the
 * header redraws only when its games or its tiebreaker change.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolInfo
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.utils.SafeLet

class PickemWeeklyStandingsColumnGameHeaderModel(
        val games: List<PickemStandingsGame>?,
        val tiebreakerGame: PickemStandingsTiebreakerGame?
) : IPicksStandingsItem {
    companion object {
        fun build(pickemStandingsEventsInfo: PickemStandingsEventsInfo?, picksStandingsPoolInfo: PicksStandingsPoolInfo): PickemWeeklyStandingsColumnGameHeaderModel {
            // All possible pool events, including tiebreaker
            val modelEvents = pickemStandingsEventsInfo?.poolEvents?.map {
                PickemStandingsGame.build(it, picksStandingsPoolInfo.isUsingSpreads)
            }

            // The tiebreaker is looked up twice, once among the mapped games and once among the
            // raw events, because building it needs both; when no tiebreaker is named or the
            // events are null, neither lookup finds one.
            val uiModelTiebreakerGame = modelEvents?.firstOrNull {
                it.cbsEventId == pickemStandingsEventsInfo?.tiebreakerGame?.cbsEventId
            }
            val tiebreakerGame = pickemStandingsEventsInfo?.tiebreakerGame
            val serverModelTiebreakerGame = pickemStandingsEventsInfo?.poolEvents?.firstOrNull {
                tiebreakerGame != null && it.cbsEventId == tiebreakerGame.cbsEventId
            }
            // The tiebreaker model is built only from a pair of matches, and modelTiebreakerGame
            // stays null otherwise.
            val modelTiebreakerGame = SafeLet.safeLet(uiModelTiebreakerGame, serverModelTiebreakerGame) { uiModelTiebreaker, serverModelTiebreaker ->
                PickemStandingsTiebreakerGame.build(serverModelTiebreaker, uiModelTiebreaker)
            }

            return PickemWeeklyStandingsColumnGameHeaderModel(modelEvents, modelTiebreakerGame)
        }
    }

    /**
     * Any other instance of this class counts as the same item, whatever its games.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemWeeklyStandingsColumnGameHeaderModel

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast assumes areItemsSame already matched, since any other item type throws
        // ClassCastException here.
        val otherGameHeader = (other as PickemWeeklyStandingsColumnGameHeaderModel)
        return otherGameHeader.games == this.games &&
                otherGameHeader.tiebreakerGame == this.tiebreakerGame
    }
}
