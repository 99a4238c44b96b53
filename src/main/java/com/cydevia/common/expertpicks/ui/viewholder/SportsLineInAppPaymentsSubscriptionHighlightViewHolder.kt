/*
 * Holds one highlight row whose single text view shows the model's highlight text. The layout
 * resource id is also published as the view type.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.SubscriptionHighlightModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InAppSubscriptionsHighlightViewholderBinding

class SportsLineInAppPaymentsSubscriptionHighlightViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.in_app_subscriptions_highlight_viewholder
        @JvmStatic
        val type = layout
    }

    private val binding = InAppSubscriptionsHighlightViewholderBinding.bind(itemView)

    /**
     * Sets only this text, so all other views keep what the layout defines.
     */
    fun bind(model: SubscriptionHighlightModel) {
        binding.subscriptionsCheckValue.text = model.highlightText
    }
}
