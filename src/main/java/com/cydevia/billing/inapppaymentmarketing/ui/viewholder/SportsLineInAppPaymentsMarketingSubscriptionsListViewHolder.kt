/*
 * Shows the subscription offers section of the marketing screen. The item view is inflated in the
 * superclass constructor before `init` runs, so binding it there is valid. `init` wires the nested
 * card list to the shared adapter with one decoration and forwards subscribe taps to the listener.
 * `bind` then only pushes new items into that adapter.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.SportsLineInAppPaymentsSubscriptionsListAdapter
import com.cydevia.billing.inapppaymentmarketing.ui.decoration.SportsLineInAppPaymentsSubscriptionsListItemDecoration
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppMarketingSubscribeClickListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingSubscriptionsListModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InAppPaymentsMarketingSubscriptionsListBinding

class SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder(
    parent: ViewGroup,
    val adapter: SportsLineInAppPaymentsSubscriptionsListAdapter,
    subscribeClickListener: SportsLineInAppMarketingSubscribeClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = InAppPaymentsMarketingSubscriptionsListBinding.bind(itemView)

    companion object {
        @LayoutRes
        private val layout = R.layout.in_app_payments_marketing_subscriptions_list

        // The layout resource id doubles as this holder's view type value, so it stays distinct
        // from other holders that use different layouts.
        val type = layout
    }

    init {
        binding.subscriptionCardList.run {
            // The label is needed: inside run, a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder.adapter
            // Adding the decoration once here, not in bind, keeps rebinding from stacking
            // duplicate spacing.
            addItemDecoration(SportsLineInAppPaymentsSubscriptionsListItemDecoration())
        }
        binding.subscribe.setOnClickListener {
            subscribeClickListener.onSubscribeClicked()
        }
    }

    fun bind(model: SportsLineInAppPaymentsMarketingSubscriptionsListModel) {
        // Null subscriptions leave the adapter's earlier items in place, so a recycled holder
        // keeps its previous list.
        model.subscriptions?.run {
            adapter.setItems(this)
        }
    }
}
