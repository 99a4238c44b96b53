/*
 * Wraps a golf scoreboard event as a tent-pole list item so that list diffing can tell whether a
 * row is the same item and whether it needs redrawing.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent

public class TentPoleGolfScoreboard(
    @NonNull public final val tentPoleId: String,
    @NonNull public final val scoreboardEvent: ScoreboardGolfEvent
) : ITentPoleItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is TentPoleGolfScoreboard) {
            // It is the same item only when both the tent pole id and the wrapped event's own item
            // check match.
            this.tentPoleId == other.tentPoleId && scoreboardEvent.areItemsSame(other.scoreboardEvent)
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Contents are judged by the event alone, and the cast requires other to be a
        // TentPoleGolfScoreboard.
        return scoreboardEvent.areContentsSame((other as TentPoleGolfScoreboard).scoreboardEvent)
    }
}
