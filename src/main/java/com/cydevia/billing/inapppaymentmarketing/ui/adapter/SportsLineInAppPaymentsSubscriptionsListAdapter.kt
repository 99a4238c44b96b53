/*
 * Shows subscription offers in a RecyclerView, picking one of two card layouts for each item
 * depending on whether it is flagged as the best-value subscription. New lists arrive through
 * setItems and pass through ListAdapter's diffing, which uses the file-level callback to ask the
 * items themselves whether they match. Both card view holders receive the selection listener given
 * to the adapter. getItemViewType and onCreateViewHolder must agree on the two type constants, or
 * creation throws.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsSubscriptionSelectionListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SubscriptionDetailsObj
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsMarketingBestValueCardViewHolder
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsMarketingSubscriptionCardViewHolder

class SportsLineInAppPaymentsSubscriptionsListAdapter(
    private val subscriptionSelectedListener: SportsLineInAppPaymentsSubscriptionSelectionListener
) :
    ListAdapter<IInAppPaymentsSubscriptionsSubscriptionItem, RecyclerView.ViewHolder>(
        diffItemCallback
    ) {

    override fun getItemViewType(position: Int): Int {
        // Every item must be a SubscriptionDetailsObj; any other implementation of the item
        // interface makes layout fail with this exception rather than fall back to a default card.
        val detailsObj = getItem(position) as? SubscriptionDetailsObj
            ?: throw IllegalStateException("Invalid item at $position")
        return if (detailsObj.isBestValueSubscription) {
            SportsLineInAppPaymentsMarketingBestValueCardViewHolder.type
        } else {
            SportsLineInAppPaymentsMarketingSubscriptionCardViewHolder.type
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so normally only the two card constants reach here;
        // the else branch throws for any other value.
        return when (viewType) {
            SportsLineInAppPaymentsMarketingBestValueCardViewHolder.type -> {
                SportsLineInAppPaymentsMarketingBestValueCardViewHolder(
                    parent, subscriptionSelectedListener
                )
            }

            SportsLineInAppPaymentsMarketingSubscriptionCardViewHolder.type -> {
                SportsLineInAppPaymentsMarketingSubscriptionCardViewHolder(
                    parent, subscriptionSelectedListener
                )
            }

            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound; the casts succeed because getItemViewType
        // has already rejected items that are not SubscriptionDetailsObj.
        getItem(position)?.let { item ->
            when (holder) {
                is SportsLineInAppPaymentsMarketingBestValueCardViewHolder -> {
                    holder.bind(item as SubscriptionDetailsObj)
                }

                is SportsLineInAppPaymentsMarketingSubscriptionCardViewHolder -> {
                    holder.bind(item as SubscriptionDetailsObj)
                }
            }
        }
    }

    fun setItems(items: List<IInAppPaymentsSubscriptionsSubscriptionItem>) {
        // submitList diffs the new list against the current one in the background; resubmitting
        // the same list instance is ignored by ListAdapter.
        submitList(items)
    }
}

/**
 * Shared by every adapter instance and holds no state; what counts as the same item or the same
 * contents is decided by each item's areItemsSame and areContentsSame.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IInAppPaymentsSubscriptionsSubscriptionItem>() {
    override fun areItemsTheSame(
        oldItem: IInAppPaymentsSubscriptionsSubscriptionItem,
        newItem: IInAppPaymentsSubscriptionsSubscriptionItem
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: IInAppPaymentsSubscriptionsSubscriptionItem,
        newItem: IInAppPaymentsSubscriptionsSubscriptionItem
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
