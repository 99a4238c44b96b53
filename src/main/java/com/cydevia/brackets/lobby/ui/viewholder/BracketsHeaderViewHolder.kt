/*
 * Fills the lobby header row from the model: the header text, a logo chosen by league code, and an
 * optional sponsor image. The row has no click handling and keeps no model state between binds.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.BracketsLobbyHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsLobbyHeaderBinding

class BracketsHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsLobbyHeaderBinding.bind(itemView)

    fun bind(model: BracketsLobbyHeaderModel) {
        binding.bracketLobbyHeaderType.setText(model.headerType)
        // A leagueCode of exactly 5 selects the men's logo drawable. Any other value, including 0,
        // selects the women's.
        binding.logo.setImageDrawable(
                if(model.leagueCode == 5) AppCompatResources.getDrawable(itemView.context, R.drawable.bracket_games_men_logo)
                else AppCompatResources.getDrawable(itemView.context, R.drawable.bracket_games_women_logo))
        // The sponsor view is set to VISIBLE or GONE on every bind. A recycled row that showed a
        // sponsor therefore hides it again when the next model has none.
        model.sponsorRes?.let {
            binding.bracketLobbyHeaderSponsor.setImageResource(it)
            binding.bracketLobbyHeaderSponsor.visibility = View.VISIBLE
        } ?: run {
            binding.bracketLobbyHeaderSponsor.visibility = View.GONE
        }
    }

    companion object {
        private val layout = R.layout.brackets_lobby_header
        val type = layout
    }
}
