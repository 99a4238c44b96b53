/*
 * Holder for a golf event row: it inflates the golf cell and hands all binding and click handling
 * to a GolfScoreboardViewBindHelper built with a FULL header, so location, course, purse and
 * winner can show.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfCellBinding

class GolfScoreboardViewHolder(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
        )
) {
    companion object {
        /**
         * The view type comes from View.generateViewId(), computed once when the companion loads,
         * so it is not the layout id.
         */
        val type = View.generateViewId()

        /**
         * The layout id lives in the companion because the superclass constructor argument is
         * evaluated before the instance exists.
         */
        private val layout = R.layout.scoreboard_golf_cell
    }

    private val binding = ScoreboardGolfCellBinding.bind(itemView)
    private val golfScoreboardViewBindHelper = GolfScoreboardViewBindHelper(
            binding,
            scoreSelectedListener,
            HeaderType.FULL
    )

    fun onBind(event: ScoreboardGolfEvent, payloads: List<Any>) {
        // Payloads pass straight through; an empty list makes the helper do a full bind.
        golfScoreboardViewBindHelper.onBind(
                itemView.context,
                event, payloads
        )
    }
}
