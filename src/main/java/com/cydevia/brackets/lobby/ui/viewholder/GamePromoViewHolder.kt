/*
 * Inflates the game-promo row layout and fills its text and icon from a GamePromo on each bind; no
 * click handling is attached.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.GamePromo
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.BracketsGamePromoBinding

class GamePromoViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout,parent,false)), LayoutContainer {

    companion object {
        private val layout = R.layout.brackets_game_promo
        /**
         * The view type equals the layout resource id, as in the other lobby holders.
         */
        val type = layout
    }

    private val binding = BracketsGamePromoBinding.bind(itemView)

    override val containerView: View?
        get() = itemView

    fun bind(model: GamePromo) {
        binding.description.text = model.description
        // iconResId must name a drawable resource, as its annotation requires.
        binding.promoIcon.setImageResource(model.iconResId)
    }
}
