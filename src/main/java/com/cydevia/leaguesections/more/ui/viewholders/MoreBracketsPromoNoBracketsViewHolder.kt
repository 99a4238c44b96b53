/*
 * Inflates the promo row variant that reports hasBrackets as false, filling in the Glide-loaded
 * logo and the description from the bound model. The click handler is set once in init and ignores
 * the bound model. Every tap passes false, no matter which model was bound last.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.MoreBracketsPromoModel
import com.cydevia.leaguesections.more.ui.model.OnBracketGamesPromoClickedListener
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.MoreBracketsPromoNoBracketsLayoutBinding

class MoreBracketsPromoNoBracketsViewHolder(parent: ViewGroup,
                                            promoClickListener: OnBracketGamesPromoClickedListener
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {

    private val binding = MoreBracketsPromoNoBracketsLayoutBinding.bind(itemView)

    override val containerView: View
        get() = itemView

    init {
        // Hard-coded false distinguishes this holder's taps from the has-brackets variant.
        itemView.setOnClickListener { promoClickListener.onBracketGamesPromoClicked(false) }
    }

    fun bind(model: MoreBracketsPromoModel) {
        GlideWrapper.loadWith(itemView.context, model.logoUrl).into(binding.morePromoBracketGamesLogo)
        binding.moreBracketsPromoDescription.text = model.description
    }


    companion object {
        @LayoutRes
        private val layout = R.layout.more_brackets_promo_no_brackets_layout

        /**
         * The layout resource id doubles as this holder's view type value.
         */
        val type = layout
    }
}
