/*
 * Inflates the ticket promo row and reports its ticket URL to a TicketPromoSelectionListener when
 * the row is tapped. One click listener is attached in init. bind only replaces boundTicketUrl, so
 * a recycled holder reports the URL bound last.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.TicketPromoSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.TicketPromoItem
import com.cysario.sclib.R

class TicketPromoViewHolder(parent: ViewGroup, listener: TicketPromoSelectionListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.game_details_ticket_promo
        val type = layout
    }

    private var boundTicketUrl: String? = null
    private val selectionListener = listener
    private val clickListener = View.OnClickListener {
        // Before the first bind the URL is null, so a tap is ignored.
        boundTicketUrl?.let { ticketUrl ->
            selectionListener.ticketUrlSelected(ticketUrl)
        }
    }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(model: TicketPromoItem) {
        boundTicketUrl = model.ticketUrl
    }
}
