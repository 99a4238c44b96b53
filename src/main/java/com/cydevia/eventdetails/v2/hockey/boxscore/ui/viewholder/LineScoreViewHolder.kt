/*
 * Hosts the hockey line score view in a list row and, on each bind, hands it the model, the
 * lifecycle owner and the optional team listener; the row does no drawing itself.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.LineScoreModel
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreHockeyItemBinding

class LineScoreViewHolder(
        parent: ViewGroup,
        val lifecycleOwner: LifecycleOwner,
        private val teamSelectedListener: TeamSelectedListener?
)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = LineScoreHockeyItemBinding.bind(itemView)

    fun bind(model: LineScoreModel) {
        binding.apply {
            lineScoreHockey.bind(model, lifecycleOwner, teamSelectedListener)
        }
    }

    companion object {
        private val layout = R.layout.line_score_hockey_item

        @JvmField
        val type = layout
    }

}
