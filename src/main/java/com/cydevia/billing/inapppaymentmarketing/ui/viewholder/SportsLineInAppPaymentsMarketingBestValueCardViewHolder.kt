/*
 * Renders one highlighted subscription offer as a card in a RecyclerView and reports a tap on it
 * as a selected subscription. The constructor inflates and binds the card layout and attaches the
 * click handler once. After that, bind stores the item in model and writes its prices, name,
 * optional sub text and selected styling. The click handler reads model at tap time, so a tap uses
 * whichever item was bound last. Unlike the plain subscription card, the selected state here also
 * restyles the best value banner at the top.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.model.SelectedSubscription
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsSubscriptionSelectionListener
import com.cydevia.billing.inapppaymentmarketing.ui.model.SubscriptionDetailsObj
import com.cydevia.data.Configuration
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InAppPaymentsMarketingBestValueCardBinding
import java.util.Locale

class SportsLineInAppPaymentsMarketingBestValueCardViewHolder(parent: ViewGroup,
                                                              subscriptionSelectedListener: SportsLineInAppPaymentsSubscriptionSelectionListener) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Null until the first bind call, so a tap before then passes null ids to safeLet.
     */
    private var model: SubscriptionDetailsObj? = null
    private val binding: InAppPaymentsMarketingBestValueCardBinding

    init {
        binding = InAppPaymentsMarketingBestValueCardBinding.bind(itemView)
        binding.cardBody.setOnClickListener {
            // The id, used as the sku, and the offer token both reach the lambda as non-null
            // Strings. The name is optional and is lowercased with Locale.ROOT, so the result does
            // not depend on the device language.
            SafeLet.safeLet(model?.subscriptionId, model?.offerToken) { sku, offerToken: String ->
                val selectedSubscription = SelectedSubscription(offerToken, sku,
                        model?.subscriptionName?.lowercase(Locale.ROOT))
                subscriptionSelectedListener.onSubscriptionSelected(selectedSubscription)
            }
        }
    }

    fun bind(subscriptionDetailsObj: SubscriptionDetailsObj) {
        model = subscriptionDetailsObj
        binding.pricePerMonth.text = subscriptionDetailsObj.pricePerMonth
        binding.subscriptionPrice.text = subscriptionDetailsObj.subscriptionPrice
        binding.subscriptionType.text = subscriptionDetailsObj.subscriptionName

        // Small screens hide the sub text and the divider above it
        if (Configuration.isSmallScreenLayout(itemView.context)) {
            binding.subText.visibility = View.GONE
            binding.priceDivider.visibility = View.GONE
        } else {
            binding.subText.setTextOrGone(subscriptionDetailsObj.subscriptionSubText)
            // The divider gets true only when the sub text is neither null nor empty.
            binding.priceDivider.setVisibleOrGone(!subscriptionDetailsObj.subscriptionSubText.isNullOrEmpty())
        }
        // Each branch sets every property the other one changes, because a recycled holder may
        // still carry the styling of the item it showed before.
        if (subscriptionDetailsObj.isSelected) {
            binding.subscriptionPrice.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary))
            binding.bestValueTop.background = ContextCompat.getDrawable(itemView.context, R.drawable.in_app_payments_best_value_selected_background)
            binding.bestValueTop.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            binding.cardBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
            binding.selectedCheck.visibility = View.VISIBLE
        } else {
            binding.subscriptionPrice.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            binding.bestValueTop.background = ContextCompat.getDrawable(itemView.context, R.drawable.in_app_payments_best_value_background)
            binding.bestValueTop.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary))
            binding.cardBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
            binding.selectedCheck.visibility = View.GONE
        }
    }

    companion object {
        /**
         * type exposes the same id, so the value used as this card's view type is its layout id.
         */
        private val layout = R.layout.in_app_payments_marketing_best_value_card
        val type = layout
    }
}
