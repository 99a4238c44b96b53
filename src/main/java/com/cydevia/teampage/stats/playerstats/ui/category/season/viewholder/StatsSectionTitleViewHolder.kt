/*
 * Inflates a section title row and, on each bind, copies the title text from a HeaderSectionTitle
 * into its single text view.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.sections.HeaderSectionTitle
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsSectionTitleBinding

/**
 * Inflation passes attachToRoot false, because RecyclerView attaches the item view itself.
 */
class StatsSectionTitleViewHolder(parent:ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsSectionTitleBinding.bind(itemView)

    fun bind(headerSectionTitle: HeaderSectionTitle) {
        binding.playerStatsSection.text = headerSectionTitle.getTitle()
    }

    companion object {
        @JvmField
        val layout = R.layout.player_stats_section_title
        /**
         * Equal to layout, so one id serves both for inflating and for matching this row.
         */
        @JvmField
        val type = R.layout.player_stats_section_title
    }
}
