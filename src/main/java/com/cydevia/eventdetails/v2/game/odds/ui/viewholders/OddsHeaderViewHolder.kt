/*
 * Shows a section title in the odds list, inflating its own header layout and setting the title
 * from the model's string resource on each bind.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.odds.ui.model.OddsHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsOddsHeaderItemBinding

class OddsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LAYOUT, parent, false)) {
    private val binding = GameDetailsOddsHeaderItemBinding.bind(itemView)

    fun bind(model: OddsHeaderModel) {
        // model.header is a string resource id, resolved against the item view's context so the
        // current locale applies.
        binding.headerTitle.text = itemView.context.getString(model.header)
    }

    companion object {
        @LayoutRes
        private val LAYOUT = R.layout.game_details_odds_header_item

        @LayoutRes
        val type: Int = R.layout.game_details_odds_header_item
    }
}
