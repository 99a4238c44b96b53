/*
 * Shows a tent-pole single scoreboard through the hockey base holder. The class builds the holder
 * on the layout id held in type, and bind passes the model's event and payloads on to the base
 * onBind.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.ViewGroup
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullHockeyScoreboardViewHolder
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleScoresSingleScoreboardHockeyBinding

class TentPoleSingleScoreboardHockeyViewHolder(
    parent: ViewGroup,
    onTentPoleClickedListener: OnTentPoleClickedListener?)
    : BaseFullHockeyScoreboardViewHolder(parent, type, onTentPoleClickedListener, onTentPoleClickedListener) {

    companion object {
        val type = R.layout.tent_pole_scores_single_scoreboard_hockey
    }

    private val binding = TentPoleScoresSingleScoreboardHockeyBinding.bind(itemView)

    fun bind(model: TentPoleSingleScoreboard, payloads: List<Any>)
    {
        // The cast throws ClassCastException unless scoreboardEvent is a ScoreboardHockeyGame, so
        // only hockey events may be sent to this holder.
        onBind(model.scoreboardEvent as ScoreboardHockeyGame, payloads)
    }
}
