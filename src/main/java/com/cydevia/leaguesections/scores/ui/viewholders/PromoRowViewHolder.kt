/*
 * Shows one promo row with a button label and a description, and sends taps to an
 * OnScoreboardPromoRowClickListener. The click handler is attached once in init and reads the
 * model stored by the latest bind call, so a tap before any bind does nothing.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.scores.ui.OnScoreboardPromoRowClickListener
import com.cydevia.leaguesections.scores.ui.livevideopromo.PromoRowItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardPromoRowItemBinding

class PromoRowViewHolder(parent: ViewGroup, promoClickListener: OnScoreboardPromoRowClickListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private var model: PromoRowItem? = null
    private val binding: ScoreboardPromoRowItemBinding

    fun bind(promoItem: PromoRowItem) {
        model = promoItem
        binding.promoButton.setText(promoItem.button)
        binding.promoDescription.setText(promoItem.description)
        // Puts the description in the selected state, which a TextView needs before marquee text
        // scrolls.
        binding.promoDescription.isSelected = true
    }

    companion object {
        val layout = R.layout.scoreboard_promo_row_item
        /**
         * Uses the layout resource id as this holder's view-type value.
         */
        val type = layout
    }

    init {
        binding = ScoreboardPromoRowItemBinding.bind(itemView)
        // The whole row is the tap target, and it passes the model last given to bind.
        binding.root.setOnClickListener { v: View? ->
            model?.let {
                promoClickListener.onPromoClicked(it)
            }
        }
    }
}
