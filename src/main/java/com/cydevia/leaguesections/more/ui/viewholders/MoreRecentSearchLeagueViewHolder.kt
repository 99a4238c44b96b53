/*
 * Row for a recently searched league. `bind` stores the model and shows its league name. A tap
 * reports the league abbreviation and name to the search listener with the flag true. Taps before
 * the first `bind` are ignored.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreRecentSearchLeagueModel
import com.cydevia.leaguesections.more.ui.model.MoreSearchClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreRecentSearchLeagueItemBinding

class MoreRecentSearchLeagueViewHolder(
    parent: ViewGroup,
    searchClickListener: MoreSearchClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.more_recent_search_league_item
        @JvmField
        val type = layout
    }

    private val binding: MoreRecentSearchLeagueItemBinding =
        MoreRecentSearchLeagueItemBinding.bind(itemView)
    /**
     * The model is held so the click handler, created once, always acts on the latest bound row.
     */
    private var itemModel: MoreRecentSearchLeagueModel? = null

    init {
        binding.recentSearchText.setOnClickListener {
            val model = itemModel
            if (model != null) {
                // This passes true, whereas the league search result holder passes false to the
                // same callback.
                searchClickListener.onLeagueSearchClicked(model.cbsLeagueAbbr, model.leagueName, true)
            }
        }
    }

    fun bind(model: MoreRecentSearchLeagueModel) {
        itemModel = model
        binding.recentSearchText.text = model.leagueName
    }
}
