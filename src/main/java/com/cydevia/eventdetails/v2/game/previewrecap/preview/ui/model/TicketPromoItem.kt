/*
 * Preview list item holding one ticket URL. For diffing, items are the same only when both are
 * TicketPromoItem with equal URLs, and their contents always count as equal.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem

class TicketPromoItem(val ticketUrl: String): IPreviewItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other is TicketPromoItem) {
            return ticketUrl == other.ticketUrl
        }

        return false
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
