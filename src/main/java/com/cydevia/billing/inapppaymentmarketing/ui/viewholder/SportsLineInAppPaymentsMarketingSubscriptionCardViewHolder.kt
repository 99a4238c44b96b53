/*
 * Renders one ordinary subscription offer as a card in a RecyclerView and turns a tap on it into a
 * SelectedSubscription for the listener. The constructor inflates and binds the layout and wires
 * the click once. After that, bind stores the item in model and then writes its text and selection
 * styling. The click handler reads model when tapped, so it follows the most recent bind.
 * Selection here changes only the check mark, the price color and the card stroke.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.cysario.sclib.databinding.InAppPaymentsMarketingSubscriptionCardBinding
import java.util.Locale

class SportsLineInAppPaymentsMarketingSubscriptionCardViewHolder(parent: ViewGroup,
                                                                 subscriptionSelectedListener: SportsLineInAppPaymentsSubscriptionSelectionListener) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: InAppPaymentsMarketingSubscriptionCardBinding
    /**
     * Stays null until bind runs, so a tap on an unbound card yields null ids.
     */
    private var model: SubscriptionDetailsObj? = null

    init {
        binding = InAppPaymentsMarketingSubscriptionCardBinding.bind(itemView)
        binding.cardBody.setOnClickListener {
            // The id, used as the sku, and the offer token reach the lambda only as non-null
            // Strings, while the lowercased name may still be null.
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
        binding.subscriptionType.text = subscriptionDetailsObj.subscriptionName
        binding.subscriptionPrice.text = subscriptionDetailsObj.subscriptionPrice

        // Small screens hide the sub text and the divider above it
        if (Configuration.isSmallScreenLayout(itemView.context)) {
            // Both views are hidden explicitly because a reused holder may have shown them for a
            // previous item on a larger layout.
            binding.subText.visibility = View.GONE
            binding.priceDivider.visibility = View.GONE
        } else {
            binding.subText.setTextOrGone(
                    subscriptionDetailsObj.subscriptionSubText)
            // The divider gets true only when the sub text is neither null nor empty.
            binding.priceDivider.setVisibleOrGone(
                    !subscriptionDetailsObj.subscriptionSubText.isNullOrEmpty())
        }
        // Both branches set the same three properties, because a recycled holder would otherwise
        // keep the previous item's selection styling.
        if (subscriptionDetailsObj.isSelected) {
            binding.selectedCheck.visibility = View.VISIBLE
            binding.subscriptionPrice.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary))
            binding.cardBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
        } else {
            binding.selectedCheck.visibility = View.GONE
            binding.subscriptionPrice.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            binding.cardBody.strokeColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
        }
    }

    companion object {
        /**
         * type reuses this layout id as the holder's type value.
         */
        private val layout = R.layout.in_app_payments_marketing_subscription_card
        val type = layout
    }
}
