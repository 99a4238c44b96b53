/*
 * Shows the SportsLine button row and passes clicks to a listener. The click handler is attached
 * once, when the holder is built, and bind only replaces the URL that the handler reads, so
 * rebinding a recycled holder never stacks listeners.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.odds.ui.SportsLinePromoSelectionListener
import com.cydevia.eventdetails.v2.game.odds.ui.model.SportsLinePromoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsSportslineButtonItemBinding

/**
 * Displays a SportsLine button that hands the bound URL to the listener when clicked
 */
class SportsLinePromoViewHolder(
        parent: ViewGroup,
        private val sportsLineButtonListener: SportsLinePromoSelectionListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.game_details_sportsline_button_item
        /**
         * The layout resource id also serves as the view type, so an adapter can match this holder
         * by that id.
         */
        val type = layout
    }

    private var sportslineUrl: String? = null

    private val binding = GameDetailsSportslineButtonItemBinding.bind(itemView).apply {
        sportsLineOddsButton.setOnClickListener {
            // Until a URL has been bound, a click does nothing.
            sportslineUrl?.let { url ->
                sportsLineButtonListener.sportsLineButtonSelected(url)
            }
        }
    }

    fun bind(model: SportsLinePromoModel) {
        sportslineUrl = model.sportsLineUrl
    }
}
