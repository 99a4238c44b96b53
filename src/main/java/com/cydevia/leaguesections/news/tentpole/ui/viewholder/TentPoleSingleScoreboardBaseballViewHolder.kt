/*
 * Adapts a tent-pole single-scoreboard item to the shared full baseball scoreboard holder. Its
 * layout id goes to the base class constructor, and the tent-pole listener serves as both the
 * score listener and the highlight listener. bind unwraps the model's scoreboard event and hands
 * it, with the payloads, to the base onBind.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.ViewGroup
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullBaseballScoreboardViewHolder
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleScoresSingleScoreboardBaseballBinding

class TentPoleSingleScoreboardBaseballViewHolder(
        parent: ViewGroup,
        onTentPoleClickedListener: OnTentPoleClickedListener?) :
        BaseFullBaseballScoreboardViewHolder(parent = parent,
                layoutId = type,
                scoreSelectedListener = onTentPoleClickedListener,
                onHighlightSelectedListener = onTentPoleClickedListener) {

    private val binding = TentPoleScoresSingleScoreboardBaseballBinding.bind(this.itemView)

    fun bind(model: TentPoleSingleScoreboard, payloads: List<Any>) {
        // The cast throws ClassCastException unless scoreboardEvent is a ScoreboardBaseballGame,
        // so this holder must only be used for baseball events.
        onBind(model.scoreboardEvent as ScoreboardBaseballGame, payloads)
    }

    companion object {
        private val newsLayout = R.layout.tent_pole_scores_single_scoreboard_baseball

        /**
         * Read while the superclass constructor is called; because it lives in the companion
         * object, it is available before any instance exists.
         */
        val type: Int
            get() = newsLayout
    }
}
