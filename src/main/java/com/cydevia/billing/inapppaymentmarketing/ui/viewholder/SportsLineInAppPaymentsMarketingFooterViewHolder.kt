/*
 * Shows the marketing list's footer and forwards taps on its terms and privacy policy buttons to
 * the given listener. The listeners are set once in the constructor. There is no bind method, so
 * nothing in the footer changes from one item to the next.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppMarketingFooterClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InAppMarketingFooterLayoutBinding

class SportsLineInAppPaymentsMarketingFooterViewHolder(parent: ViewGroup,
                                                       footerClickListener: SportsLineInAppMarketingFooterClickListener) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: InAppMarketingFooterLayoutBinding

    init {
        binding = InAppMarketingFooterLayoutBinding.bind(itemView)
        binding.termsButton.setOnClickListener { v: View? -> footerClickListener.onTermsOfServiceClicked() }
        binding.privacyPolicyButton.setOnClickListener { v: View? -> footerClickListener.onPrivacyPolicyClicked() }
    }

    companion object {
        /**
         * The layout id doubles as the public type value for this holder.
         */
        private val layout = R.layout.in_app_marketing_footer_layout
        val type = layout
    }
}
