/*
 * Inflates the last-position top-performer row and forwards taps on it to a
 * TopPerformerClickListener. The click listener is attached once at construction and reads
 * boundModel only when tapped, so a tap before the first bind does nothing. Each bind replaces the
 * model and hands the shared include binding to bindTopPerformer for drawing.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchStatsTopPerformerLastBinding
import com.cysario.sclib.databinding.SoccerTopPerformerIncludeBinding

class MatchStatsTopPerformerLastViewHolder (
    parent: ViewGroup,
    onTopPerformerClickedListener: TopPerformerClickListener,
) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(layout, parent, false)
) {

    companion object {
        private const val layout = R.layout.match_stats_top_performer_last
        /**
         * The layout resource id doubles as the adapter view type, so this type stays distinct
         * from holders that inflate other layouts.
         */
        const val type = layout
    }

    private val binding = MatchStatsTopPerformerLastBinding.bind(itemView)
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
