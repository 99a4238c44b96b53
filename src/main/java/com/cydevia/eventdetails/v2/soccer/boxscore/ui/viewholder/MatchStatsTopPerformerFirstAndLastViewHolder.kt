/*
 * View holder for a top-performer row that uses the first-and-last layout: bind records the model
 * and hands text filling to bindTopPerformer, while a tap on the row reports the bound player and
 * section to the listener.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchStatsTopPerformerFirstAndLastBinding
import com.cysario.sclib.databinding.SoccerTopPerformerIncludeBinding

class MatchStatsTopPerformerFirstAndLastViewHolder(
    parent: ViewGroup,
    onTopPerformerClickedListener: TopPerformerClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = MatchStatsTopPerformerFirstAndLastBinding.bind(itemView)
    /**
     * Binds the include's views from the same root, so both bindings address one inflated
     * hierarchy.
     */
    private val includeBinding = SoccerTopPerformerIncludeBinding.bind(itemView)

    private var boundModel: MatchStatsTopPerformerModel? = null

    init {
        // Reads boundModel when tapped, so the callback uses the latest bind, and before any bind
        // nothing happens.
        binding.root.setOnClickListener {
            boundModel?.let { model ->
                onTopPerformerClickedListener.onTopPerformerClicked(model.playerInfo, model.sectionNameResId)
            }
        }
    }

    fun bind(model: MatchStatsTopPerformerModel) {
        boundModel = model
        bindTopPerformer(includeBinding, model)
    }

    companion object {
        private const val layout = R.layout.match_stats_top_performer_first_and_last
        const val type = layout
    }
}
