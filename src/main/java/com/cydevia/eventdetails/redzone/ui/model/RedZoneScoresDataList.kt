/*
 * Holds the mixed red zone list of game cells and separators, marks one game as active, and turns
 * a game id or the active flag into a position.
 */
package com.cydevia.eventdetails.redzone.ui.model

import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

class RedZoneScoresDataList(val redZoneItems: List<RedZoneScoresAdapter.IRedZoneScoresItem>) {

    /**
     * Filtered once on first read and then cached, while the getter at the bottom refilters on
     * every read.
     */
    val redzoneScoresWithoutDividers: List<BaseScoreboardEvent> by lazy {
        redZoneScoresWithoutDividers
    }

    /**
     * Clears the flag on other active games and sets it on each match. The index counts separators
     * and is 0 when nothing matches. Example: [separator, game 5, separator, game 9] with id 9
     * returns 3.
     */
    fun setActiveGameId(activeGameId: Int): Int {
        var viewPagerPosition = 0

        redZoneItems.forEachIndexed { index, scoreboardEvent ->
            if (scoreboardEvent is BaseScoreboardEvent) {
                if (scoreboardEvent.isRedzoneActiveGame && scoreboardEvent.eventCbsId != activeGameId) {
                    scoreboardEvent.isRedzoneActiveGame = false
                } else if (scoreboardEvent.eventCbsId == activeGameId) {
                    scoreboardEvent.isRedzoneActiveGame = true
                    viewPagerPosition = index
                }
            }
        }
        return viewPagerPosition
    }

    /**
     * Counts games only and returns -1 if none is active; after the example above this is 1, and
     * the return inside forEach leaves the getter.
     */
    val gametrackerViewPagerActiveIndex: Int get() {
        var viewPagerPosition = 0

        redzoneScoresWithoutDividers.forEach { scoreboardEvent ->
            if (scoreboardEvent.isRedzoneActiveGame) {
                return viewPagerPosition
            }
            viewPagerPosition += 1
        }
        return -1
    }

    fun getGametrackerViewPagerActiveIndex(activeGameId: Int): Int {
        var viewPagerPosition = 0

        redzoneScoresWithoutDividers.forEach { scoreboardEvent ->
            if (scoreboardEvent.eventCbsId == activeGameId) {
                return viewPagerPosition
            }
            viewPagerPosition += 1
        }
        return -1
    }

    val redZoneScoresWithoutDividers: List<BaseScoreboardEvent> get() =
        redZoneItems.filterIsInstance<BaseScoreboardEvent>()
}
