/*
 * Inflates the season-ended lobby row and shows the pick'em logo only when the model gives a URL
 * for it.
 */
package com.cydevia.pickem.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.pickem.lobby.ui.model.PicksLobbySeasonEndedModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksLobbySeasonEndedBinding

class PicksLobbySeasonEndedViewHolder(parent: ViewGroup):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.picks_lobby_season_ended
        val type: Int = layout
    }

    private val binding = PicksLobbySeasonEndedBinding.bind(itemView)

    fun bind(model: PicksLobbySeasonEndedModel) {
        model.pickemLogoUrl?.let {
            GlideWrapper.loadWith(itemView.context, it).into(binding.opmLogo)
        }
        // Visibility is set on every bind. This way a recycled row with a null URL hides the logo
        // rather than showing a stale image.
        binding.opmLogo.setVisibleOrGone(model.pickemLogoUrl != null)
    }
}
