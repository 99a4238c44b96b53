/*
 * Search result row for a league. `bind` shows the league name and a logo chosen for the current
 * theme, and stores the model for the click handler. A tap calls onLeagueSearchClicked with the
 * model's id and name and the flag false. Recent-search league rows call the same callback with
 * true.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Key
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.more.ui.model.MoreSearchClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabSearchSportItemBinding

class MoreSearchLeagueItemViewHolder(parent: ViewGroup, searchClickListener: MoreSearchClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.more_tab_search_sport_item
        @JvmField
        val type = layout
    }

    private val binding: MoreTabSearchSportItemBinding = MoreTabSearchSportItemBinding.bind(itemView)
    private var sportItem: MoreSportItemModel? = null

    init {
        binding.moreSearchSportItemView.setOnClickListener {
            sportItem?.let {
                searchClickListener.onLeagueSearchClicked(it.id, it.name, false)
            }
        }
    }

    fun bind(model: MoreSportItemModel) {
        sportItem = model
        binding.moreTabSportName.setText(model.name)
        // The theme is checked at `bind` time, so a theme change shows up the next time the row is
        // bound.
        val logo = if(Configuration.isDarkTheme()) {
            model.logoOnDark
        } else{
            model.logoOnLight
        }

        if (logo != null) {
            // The Glide key is built from the same fixed string on every row.
            val key: Key = VersionLeagueSignature("league")
            GlideLogoWrapper.loadLogo(key, binding.moreTabSportLogo, logo)
        } else {
            // Setting a transparent image clears any logo left from a previous binding of this
            // recycled row.
            binding.moreTabSportLogo.setImageResource(android.R.color.transparent)
        }
    }
}
