/*
 * Wraps a baseball line score view in a list row. The holder keeps the lifecycle owner and the
 * optional team-selection listener passed in at creation, and on each bind it hands both to the
 * line score view together with the model.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.LineScoreModel
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreBaseballItemBinding

class LineScoreViewHolder(
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val teamSelectedListener: TeamSelectedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        const val type = R.layout.line_score_baseball_item
        private const val layout = R.layout.line_score_baseball_item
    }

    private val binding = LineScoreBaseballItemBinding.bind(itemView)

    fun bind(model: LineScoreModel) {
        // All drawing and team-selection handling happen inside the line score view; the listener
        // may be null and is passed on unchanged.
        binding.lineScoreBaseball.bind(model, lifecycleOwner, teamSelectedListener)
    }
}
