/*
 * Wraps one scoreboard game as a tent pole list item. Diffing identifies it by tent pole id plus
 * the game's own identity, and compares its content through the game alone.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

class TentPoleSingleScoreboard(
    val tentPoleId: String,
    val scoreboardEvent: BaseScoreboardTeamGame,
) : ITentPoleItem {
    val leagueInt: Int
        get() = scoreboardEvent.leagueCode

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is TentPoleSingleScoreboard && tentPoleId == other.tentPoleId && scoreboardEvent.areItemsSame(
            other.scoreboardEvent
        )

    /**
     * The cast assumes other is a TentPoleSingleScoreboard. Content is decided entirely by the
     * wrapped game, so tentPoleId plays no part here.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        scoreboardEvent.areContentsSame((other as TentPoleSingleScoreboard).scoreboardEvent)
}
