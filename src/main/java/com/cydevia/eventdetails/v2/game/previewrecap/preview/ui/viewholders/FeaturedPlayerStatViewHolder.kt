/*
 * Inflates the stat row layout and writes a FeaturedPlayerStatRow's three strings into it.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.FeaturedPlayerStatRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsPreviewFeaturedPlayerStatBinding

/**
 * The view is inflated with attachToRoot false because RecyclerView attaches item views itself.
 */
class FeaturedPlayerStatViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){

    private val binding = GameDetailsPreviewFeaturedPlayerStatBinding.bind(itemView)

    fun bind(model: FeaturedPlayerStatRow) {
        binding.previewAwayTeamFeaturedPlayerStat.text = model.awayTeamPlayerStat
        binding.previewTeamFeaturedPlayerStatLabel.text = model.statLabel
        binding.previewHomeTeamFeaturedPlayerStat.text = model.homeTeamPlayerStat
    }

    companion object {
        private val layout = R.layout.game_details_preview_featured_player_stat
        /**
         * The layout resource id doubles as the adapter view type, so each layout maps to one
         * holder.
         */
        val type = layout
    }
}
