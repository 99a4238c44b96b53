/*
 * Shows a promo card whose button asks the create-pool listener to start a pool for the bound
 * season. bind copies only the season id and the canMakePicks flag into fields, and the button
 * handler reads them at press time.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.BracketsBpmPromo
import com.cydevia.brackets.lobby.ui.model.OnCreatePoolClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsBpmPromoBinding

class BracketsBpmPromoViewHolder(
        parent: ViewGroup,
        private val onCreatePoolClickedListener: OnCreatePoolClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsBpmPromoBinding.bind(itemView)
    private var seasonId: String? = null
    /**
     * Stays false until a bind sets it from the model.
     */
    private var canMakePicks = false

    init {
        binding.startPoolButton.setOnClickListener {
            // Inside run, this is the non-null season id. A null seasonId, including before any
            // bind, drops the press.
            seasonId?.run {
                onCreatePoolClickedListener.onCreatePoolClicked(this, canMakePicks)
            }
        }
    }

    fun bind(model: BracketsBpmPromo) {
        seasonId = model.seasonId
        canMakePicks = model.canMakePicks
        binding.title.setText(model.title)
        binding.description.setText(model.description)
        binding.startPoolButton.setText(model.bpcCTA)
    }

    companion object {
        private val layout = R.layout.brackets_bpm_promo
        val type = layout
    }
}
