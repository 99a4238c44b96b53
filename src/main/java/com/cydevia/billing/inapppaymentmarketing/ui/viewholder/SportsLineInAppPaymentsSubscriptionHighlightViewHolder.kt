/*
 * Inflates the highlight row layout and puts the text of a SubscriptionHighlightModel into its
 * check-value view. The layout resource id also serves as the view type.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.model.SubscriptionHighlightModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InAppSubscriptionsHighlightViewholderBinding

class SportsLineInAppPaymentsSubscriptionHighlightViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Binds to itemView, which the constructor has already inflated from layout.
     */
    private val binding = InAppSubscriptionsHighlightViewholderBinding.bind(itemView)
    fun bind(highlightModel: SubscriptionHighlightModel) {
        binding.subscriptionsCheckValue.text = highlightModel.highlightText
    }

    companion object {
        /**
         * Equal to layout, so the view type and the inflated layout share one resource id.
         */
        val type: Int = R.layout.in_app_subscriptions_highlight_viewholder
        private val layout: Int = R.layout.in_app_subscriptions_highlight_viewholder
    }
}
