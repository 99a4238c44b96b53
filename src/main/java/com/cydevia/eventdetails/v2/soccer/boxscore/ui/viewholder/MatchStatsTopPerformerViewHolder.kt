/*
 * Inflates the middle-layout top-performer row and forwards taps on it to a
 * TopPerformerClickListener. The listener is set once in init and looks up boundModel at tap time,
 * so a recycled holder reports whichever model was bound last. A tap before any bind is ignored,
 * and bind passes the include binding to bindTopPerformer for drawing.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchStatsTopPerformerMiddleBinding
import com.cysario.sclib.databinding.SoccerTopPerformerIncludeBinding

class MatchStatsTopPerformerViewHolder (
    parent: ViewGroup,
    onTopPerformerClickedListener: TopPerformerClickListener,
) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(layout, parent, false)
) {

    companion object {
        private const val layout = R.layout.match_stats_top_performer_middle
        /**
         * Reusing the layout id as the view type keeps it unique and ties the adapter's type check
         * to the layout this holder inflates.
         */
        const val type = layout
    }

    private val binding = MatchStatsTopPerformerMiddleBinding.bind(itemView)
    private val includeBinding = SoccerTopPerformerIncludeBinding.bind(itemView)

    private var boundModel: MatchStatsTopPerformerModel? = null

    init {
        binding.root.setOnClickListener {
            boundModel?.let { onTopPerformerClickedListener.onTopPerformerClicked(it.playerInfo, it.sectionNameResId) }
        }
    }

    fun bind(model: MatchStatsTopPerformerModel) {
        boundModel = model
        bindTopPerformer(includeBinding, model)
    }
}
