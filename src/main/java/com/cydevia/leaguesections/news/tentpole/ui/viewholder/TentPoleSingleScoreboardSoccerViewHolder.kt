/*
 * Shows a tent-pole single scoreboard with the soccer base holder. The class inflates the layout
 * id held in type through the base class, and bind hands the model's event and payloads to the
 * base onBind.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.ViewGroup
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullSoccerScoreboardViewHolder
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleScoresSingleScoreboardSoccerBinding

class TentPoleSingleScoreboardSoccerViewHolder(
    parent: ViewGroup,
    onTentPoleClickedListener: OnTentPoleClickedListener?)
    : BaseFullSoccerScoreboardViewHolder(parent, type, onTentPoleClickedListener, onTentPoleClickedListener) {

    companion object {
        val type = R.layout.tent_pole_scores_single_scoreboard_soccer
    }

    private val binding = TentPoleScoresSingleScoreboardSoccerBinding.bind(itemView)

    fun bind(model: TentPoleSingleScoreboard, payloads: List<Any>)
    {
        // The cast throws ClassCastException unless scoreboardEvent is a ScoreboardSoccerGame, so
        // only soccer events may be bound here.
        onBind(model.scoreboardEvent as ScoreboardSoccerGame, payloads)
    }
}
