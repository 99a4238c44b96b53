package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.GamePromo
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.brackets_game_promo.*

class GamePromoViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout,parent,false)), LayoutContainer {

    companion object {
        private val layout = R.layout.brackets_game_promo
        /**
         * The layout id doubles as the adapter view type, so it must stay unique across holders.
         */
        val type = layout
    }

    // Lets the synthetic view lookups resolve against itemView and be cached per holder.
    override val containerView: View?
        get() = itemView

    fun bind(model: GamePromo) {
        description.text = model.description
        promo_icon.setImageResource(model.iconResId)
    }
}
