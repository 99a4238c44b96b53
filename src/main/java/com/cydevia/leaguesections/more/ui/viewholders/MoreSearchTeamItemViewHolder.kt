/*
 * Renders one team search result row and forwards taps on it to a MoreSearchClickListener. The
 * holder inflates its own layout in the constructor. bind stores the model that the click handler
 * reads later, so a tap before the first bind does nothing. The league name line is hidden unless
 * the model has a non-blank league name, and the logo is loaded with a signature built from the
 * model's league.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.more.ui.model.MoreSearchClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSearchTeamItemModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreSearchTeamItemBinding

class MoreSearchTeamItemViewHolder(parent: ViewGroup, searchClickListener: MoreSearchClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = MoreSearchTeamItemBinding.bind(itemView)
    /**
     * Null until the first bind, so taps on an unbound holder are ignored.
     */
    private var teamItem: MoreSearchTeamItemModel? = null

    init {
        // Registered once per holder, not per bind. The handler reads teamItem at tap time, so it
        // reports the row bound most recently, with isRecentSearch fixed to false.
        binding.moreSearchTeamView.setOnClickListener {
            teamItem?.let { model ->
                // go to the team page
                searchClickListener.onTeamSearchClicked(
                    model.cbsId,
                    model.teamName,
                        model.league,
                    isRecentSearch = false)
            }

        }
    }

    fun bind(model: MoreSearchTeamItemModel) {
        this.teamItem = model

        // Reset first because a recycled holder may still show the previous row's league name. For
        // example, a row with a blank name bound after a named row would otherwise keep the old
        // text.
        binding.moreLeagueName.text = ""
        binding.moreLeagueName.visibility = View.GONE

        // apply the data
        binding.moreSearchTeamText.text = model.teamName
        if (!model.leagueName.isNullOrBlank()) {
            binding.moreLeagueName.text = model.leagueName
            binding.moreLeagueName.visibility = View.VISIBLE
        }

        // Show Icon
        val logoUrl = model.logoUrl
        val signature = VersionLeagueSignature(model.league)
        GlideLogoWrapper.loadLogo(signature, binding.moreSearchTeamIcon, logoUrl)
    }

    companion object {
        private const val layout = R.layout.more_search_team_item
        /**
         * The view type reuses the layout resource ID as its value.
         */
        const val type = layout
    }
}
