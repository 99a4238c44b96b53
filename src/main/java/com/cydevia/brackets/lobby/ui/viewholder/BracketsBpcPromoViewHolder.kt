/*
 * Shows a promo card with its title, description, button text and logo taken from the model.
 * Pressing the button asks the add-bracket listener for a new bracket, with the first argument set
 * to true.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.BracketsBpcPromo
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsBpcPromoBinding

class BracketsBpcPromoViewHolder(
    parent: ViewGroup,
    private val onAddBracketClickedListener: OnAddBracketClickListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsBpcPromoBinding.bind(itemView)
    private var boundModel: BracketsBpcPromo? = null

    init {
        binding.createEntryButton.setOnClickListener {
            // Inside run, gameUid and poolId resolve against the bound model. With no model bound
            // yet, the press does nothing.
            boundModel?.run {
                onAddBracketClickedListener.onAddBracketClicked(true, gameUid, poolId)
            }
        }
    }

    fun bind(model: BracketsBpcPromo) {
        // The stored model is what the button handler reads. The views below are overwritten on
        // every bind, so no earlier item's content survives recycling.
        boundModel = model
        binding.bracketsBpcPromoTitle.setText(model.title)
        binding.bracketsBpcPromoDescription.setText(model.description)
        binding.createEntryButton.setText(model.bpcCTA)
        binding.logo.setImageResource(model.logoRes)
    }

    companion object {
        private val layout = R.layout.brackets_bpc_promo
        val type = layout
    }
}
