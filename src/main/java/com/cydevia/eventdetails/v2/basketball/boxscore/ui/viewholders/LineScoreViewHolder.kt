/*
 * Hosts the basketball line score view inside a list row. Each LineScoreModel is forwarded to that
 * view together with the lifecycle owner and the team-selection listener supplied at construction.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.LineScoreModel
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreBasketballItemBinding

class LineScoreViewHolder(
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    private val teamSelectedListener: TeamSelectedListener?
) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    private val binding = LineScoreBasketballItemBinding.bind(itemView)

    fun bind(model: LineScoreModel) {
        binding.lineScoreBasketball.bind(model, lifecycleOwner, teamSelectedListener)
    }

    companion object {
        private val layout = R.layout.line_score_basketball_item
        @JvmField
        val type: Int = layout
    }
}
