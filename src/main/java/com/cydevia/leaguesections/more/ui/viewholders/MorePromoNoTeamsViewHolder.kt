/*
 * Shows a games promo row, using the no-teams layout, for either a brackets or a pools promo
 * model. Each public bind stores its model and clears the other. A click, handled by the listener
 * set in init, reports the bound kind to the promo listener with false as its first argument and
 * no button text. A click before any bind reports nothing.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.MoreBracketsPromoModel
import com.cydevia.leaguesections.more.ui.model.MoreOpmPromoModel
import com.cydevia.leaguesections.more.ui.model.OnGamesPromoClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MorePromoNoTeamsLayoutBinding

class MorePromoNoTeamsViewHolder(parent: ViewGroup,
                                 promoClickListener: OnGamesPromoClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MorePromoNoTeamsLayoutBinding.bind(itemView)

    private var moreBracketsPromoModel: MoreBracketsPromoModel? = null
    private var moreOpmPromoModel: MoreOpmPromoModel? = null

    init {
        itemView.setOnClickListener {
            if (moreBracketsPromoModel != null) {
                promoClickListener.onBracketGamesPromoClicked(false, buttonText = null)
            } else if (moreOpmPromoModel != null) {
                promoClickListener.onOpmGamesPromoClicked(false, buttonText = null)
            }
        }
    }

    fun bind(model: MoreBracketsPromoModel) {
        moreBracketsPromoModel = model
        moreOpmPromoModel = null
        bind(model.logoUrl, model.description)
    }

    fun bind(model: MoreOpmPromoModel) {
        moreBracketsPromoModel = null
        moreOpmPromoModel = model
        bind(model.logoUrl, model.description)
    }

    /**
     * Shared by both bind overloads: loads the logo URL through GlideWrapper into the logo view
     * and sets the description text, so both promo kinds look alike in this layout.
     */
    private fun bind(logoUrl: String, description: String) {
        GlideWrapper.loadWith(itemView.context, logoUrl)
                .into(binding.morePromoBracketGamesLogo)
        binding.moreBracketsPromoDescription.text = description

    }

    companion object {
        private val layout : Int = R.layout.more_promo_no_teams_layout
        val type : Int = R.layout.more_promo_no_teams_layout
    }
}
