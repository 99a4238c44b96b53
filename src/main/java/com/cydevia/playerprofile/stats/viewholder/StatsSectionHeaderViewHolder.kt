/*
 * Inflates a section header row for the stats list and shows the header's label text; as with the
 * other holders, its view type is the id of the layout it inflates.
 */
package com.cydevia.playerprofile.stats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.playerprofile.stats.model.StatsSectionHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileStatsSectionHeaderBinding

class StatsSectionHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerProfileStatsSectionHeaderBinding.bind(itemView)

    fun bind(model: StatsSectionHeader) {
        // Binding replaces the text, so a recycled header never keeps the previous section's
        // label.
        binding.sectionHeaderText.text = model.label
    }

    companion object {
        fun getType(): Int {
            return layout
        }

        private val layout: Int
            get() = R.layout.player_profile_stats_section_header
    }
}
