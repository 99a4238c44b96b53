/*
 * Shows a tent-pole single scoreboard as a full football scoreboard: the class passes the layout
 * id held in type to the football base holder, and bind hands the model's event to the base onBind
 * along with the payloads.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.ViewGroup
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullFootballScoreboardViewHolder
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleScoresSingleScoreboardFootballBinding

class TentPoleSingleScoreboardFootballViewHolder(
    parent: ViewGroup,
    onTentPoleClickedListener: OnTentPoleClickedListener?)
    : BaseFullFootballScoreboardViewHolder(parent, type, onTentPoleClickedListener, onTentPoleClickedListener) {

    companion object {
        val type = R.layout.tent_pole_scores_single_scoreboard_football
    }

    private val binding = TentPoleScoresSingleScoreboardFootballBinding.bind(itemView)

    fun bind(model: TentPoleSingleScoreboard, payloads: List<Any>)
    {
        // The cast requires scoreboardEvent to be a ScoreboardFootballGame; any other event throws
        // ClassCastException, so only football events may be routed here.
        onBind(model.scoreboardEvent as ScoreboardFootballGame, payloads)
    }
}
