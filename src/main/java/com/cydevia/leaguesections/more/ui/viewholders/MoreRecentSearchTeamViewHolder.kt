/*
 * Row for a recently searched team. `bind` stores the model and shows its display name. A tap
 * sends the team's cbsId, name and league to the search listener with the flag true. Taps before
 * the first `bind` are ignored.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreRecentSearchTeamModel
import com.cydevia.leaguesections.more.ui.model.MoreSearchClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreRecentSearchTeamItemBinding

class MoreRecentSearchTeamViewHolder(
    parent: ViewGroup,
    searchClickListener: MoreSearchClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.more_recent_search_team_item
        @JvmField
        val type = layout
    }

    private val binding: MoreRecentSearchTeamItemBinding =
        MoreRecentSearchTeamItemBinding.bind(itemView)
    private var itemModel: MoreRecentSearchTeamModel? = null

    init {
        binding.recentSearchText.setOnClickListener {
            val model = itemModel
            if (model != null) {
                // The callback receives name, while the row shows displayName, so the two may
                // differ.
                searchClickListener.onTeamSearchClicked(model.cbsId, model.name, model.league, true)
            }
        }
    }

    fun bind(model: MoreRecentSearchTeamModel) {
        itemModel = model
        binding.recentSearchText.text = model.displayName
    }
}
