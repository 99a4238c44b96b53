/*
 * Adapts a tent-pole single-scoreboard item to the shared full basketball scoreboard holder. The
 * base class inflates this holder's own layout id, and the tent-pole listener is passed as both
 * the score listener and the highlight listener. bind casts the model's scoreboard event to a
 * basketball game and delegates it, with any partial-update payloads, to the base onBind.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.ViewGroup
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullBasketballScoreboardViewHolder
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleScoresSingleScoreboardBasketballBinding

class TentPoleSingleScoreboardBasketballViewHolder(parent: ViewGroup,
                                                   onTentPoleClickedListener: OnTentPoleClickedListener?):
        BaseFullBasketballScoreboardViewHolder(parent = parent,
                layoutId = type,
                scoreSelectedListener = onTentPoleClickedListener,
                onHighlightSelectedListener = onTentPoleClickedListener) {

    private val binding = TentPoleScoresSingleScoreboardBasketballBinding.bind(this.itemView)

    fun bind(model: TentPoleSingleScoreboard, payloads: List<Any>) {
        // The cast throws ClassCastException unless scoreboardEvent is a ScoreboardBasketballGame,
        // so only basketball events may be routed to this holder.
        onBind(model.scoreboardEvent as ScoreboardBasketballGame, payloads)
    }

    companion object {
        private val newsLayout = R.layout.tent_pole_scores_single_scoreboard_basketball

        /**
         * Passed to the superclass constructor as layoutId, and available there because it is a
         * companion getter rather than instance state.
         */
        val type: Int
            get() = newsLayout
    }
}
