/*
 * Callback that receives the ticket URL of a tapped promo.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui

interface TicketPromoSelectionListener {
    fun ticketUrlSelected(ticketUrl: String)
}
