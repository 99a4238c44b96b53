/*
 * Renders the marketing screen's rows by mapping each row model's class to a view holder type.
 * Updates are diffed through each item's own areItemsSame and areContentsSame. One inner
 * subscriptions adapter is built with the selection listener and handed to every
 * subscriptions-list holder this adapter creates, so it outlives individual binds. The footer
 * links go to the footer holder and subscribe goes to the subscriptions holder when those holders
 * are created; the retry action goes to the inline message holder when it is bound. A new row
 * model needs matching branches in getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.model.InAppPaymentsTestimonialsModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppMarketingFooterClickListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppMarketingSubscribeClickListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingFooterModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingHeaderModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingSubscriptionsListModel
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsSubscriptionSelectionListener
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsMarketingFooterViewHolder
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsMarketingHeaderViewHolder
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsTestimonialsViewHolder
import com.cydevia.common.expertpicks.ui.model.SubscriptionHighlightModel
import com.cydevia.common.expertpicks.ui.viewholder.SportsLineInAppPaymentsSubscriptionHighlightViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder

/**
 * The in-app payments marketing view is driven by a outer adapter which holds 6 different types
 * of rows:
 * 1. header
 * 2. subscriptions list
 * 3. subscription highlights
 * 4. inline message (shown when no subscriptions are available)
 * 5. testimonials
 * 6. footer
 *
 * The <b>subscriptions list</b> is an inner recycler view that holds a list of each subscription
 * that the buyer can subscribe to.
 */
private val diffItemCallback = object: DiffUtil.ItemCallback<IInAppPaymentsSubscriptionsMarketingItem>() {
    // The same-row and same-content checks both come from IDiffCompare, so each model decides when
    // it is the same row and when it needs rebinding.
    override fun areItemsTheSame(oldItem: IInAppPaymentsSubscriptionsMarketingItem,
                                 newItem: IInAppPaymentsSubscriptionsMarketingItem): Boolean =
            oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IInAppPaymentsSubscriptionsMarketingItem,
                                    newItem: IInAppPaymentsSubscriptionsMarketingItem): Boolean =
            oldItem.areContentsSame(newItem)
}

/**
 * The selection listener is not kept as a property; it reaches only the inner adapter created
 * below.
 */
class SportsLineInAppPaymentsMarketingAdapter(private val footerClickListener: SportsLineInAppMarketingFooterClickListener,
                                              onSubscriptionSelectedListener: SportsLineInAppPaymentsSubscriptionSelectionListener,
                                              private val subscribeClickListener: SportsLineInAppMarketingSubscribeClickListener,
                                              private val onEmptyCtaClickListener: View.OnClickListener
) : ListAdapter<IInAppPaymentsSubscriptionsMarketingItem,
                RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * There is one instance per outer adapter, shared by every subscriptions-list holder.
     * Selections made in it call back through the listener passed to the constructor.
     */
    private val adapter = SportsLineInAppPaymentsSubscriptionsListAdapter(onSubscriptionSelectedListener)

    /**
     * ListAdapter diffs off the main thread and ignores a list that is the same instance as the
     * current one. Callers must therefore pass a new list each time, as the data list builder
     * does.
     */
    fun setItems(items: List<IInAppPaymentsSubscriptionsMarketingItem>) {
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int {
        // An item outside these six model classes fails fast, with its position in the message.
        return when (val item = getItem(position)) {
            is SportsLineInAppPaymentsMarketingHeaderModel -> SportsLineInAppPaymentsMarketingHeaderViewHolder.type
            is SportsLineInAppPaymentsMarketingFooterModel -> SportsLineInAppPaymentsMarketingFooterViewHolder.type

            is SportsLineInAppPaymentsMarketingSubscriptionsListModel -> {
                SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder.type

            }

            is SubscriptionHighlightModel -> SportsLineInAppPaymentsSubscriptionHighlightViewHolder.type

            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type

            is InAppPaymentsTestimonialsModel -> SportsLineInAppPaymentsTestimonialsViewHolder.type

            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // when takes the first matching branch, so each holder's type constant must be distinct or
        // a later holder would never be built.
        return when (viewType) {
            SportsLineInAppPaymentsMarketingHeaderViewHolder.type -> {
                SportsLineInAppPaymentsMarketingHeaderViewHolder(parent)

            }

            SportsLineInAppPaymentsMarketingFooterViewHolder.type -> {
                SportsLineInAppPaymentsMarketingFooterViewHolder(parent, footerClickListener)

            }

            SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder.type -> {
                SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder(parent,
                                                                            adapter,
                                                                            subscribeClickListener)
            }

            SportsLineInAppPaymentsSubscriptionHighlightViewHolder.type -> SportsLineInAppPaymentsSubscriptionHighlightViewHolder(parent)

            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)

            SportsLineInAppPaymentsTestimonialsViewHolder.type -> SportsLineInAppPaymentsTestimonialsViewHolder(parent)

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType having paired each model with its holder type. The footer
     * and testimonials holders get no bind call here, so they show only what their constructors
     * set up.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            when (holder) {
                is SportsLineInAppPaymentsMarketingHeaderViewHolder -> {
                    holder.bind(it as SportsLineInAppPaymentsMarketingHeaderModel)

                }

                is SportsLineInAppPaymentsMarketingSubscriptionsListViewHolder -> {
                    holder.bind(it as SportsLineInAppPaymentsMarketingSubscriptionsListModel)

                }

                is SportsLineInAppPaymentsSubscriptionHighlightViewHolder -> holder.bind(it as SubscriptionHighlightModel)

                is CommonInlineMessageViewHolder -> holder.bind(it as CommonInlineMessageModel,
                                                                onEmptyCtaClickListener)
            }
        }
    }

}
