/*
 * Shows one promoted game's logo and description in the More tab list for users who have teams,
 * and forwards taps to the promo listener's type dispatch.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.OnGamesPromoClickedListener
import com.cydevia.leaguesections.picks.ui.model.IPromoGameItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MorePromoHasTeamsLayoutBinding

class GamePromoHasTeamsViewHolder(parent: ViewGroup,
                                  promoClickListener: OnGamesPromoClickedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.more_promo_has_teams_layout
        /**
         * The layout resource id doubles as the adapter view type, so this holder is created
         * whenever the adapter reports this id.
         */
        val type = layout
    }

    private val binding = MorePromoHasTeamsLayoutBinding.bind(itemView)
    /**
     * The click listener is set once, in init, and reads this field. Taps before the first bind do
     * nothing, and after recycling, the most recently bound model is sent.
     */
    private var boundModel: IPromoGameItem? = null

    init {
        itemView.setOnClickListener {
            boundModel?.let { promoClickListener.onGameClicked(it) }
        }
    }

    fun bind(model: IPromoGameItem) {
        boundModel = model
        bind(model.gameLogoUrl, model.gameDescription)
    }

    private fun bind(logoUrl: String?, description: String?) {
        GlideWrapper.loadWith(itemView.context, logoUrl).into(binding.morePromoBracketGamesLogo)
        binding.moreBracketsPromoDescription.text = description
    }
}
