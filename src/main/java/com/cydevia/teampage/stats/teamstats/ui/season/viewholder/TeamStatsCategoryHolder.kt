/*
 * Inflates the category layout for one RecyclerView row and, on each bind, writes the row model's
 * category name into its header text view. The binding is looked up once per holder and reused on
 * every rebind.
 */
package com.cydevia.teampage.stats.teamstats.ui.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsCategoryRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsCategoryViewBinding

class TeamStatsCategoryHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.team_stats_category_view
        /**
         * The public type is the layout resource id itself, so it stays distinct from the other
         * holders as long as their layouts differ.
         */
        val type = layout
    }

    private val binding = TeamStatsCategoryViewBinding.bind(itemView)

    fun bind(item: TeamStatsCategoryRow) {
        binding.teamStatsCategoryHeaderName.text = item.categoryName
    }
}
