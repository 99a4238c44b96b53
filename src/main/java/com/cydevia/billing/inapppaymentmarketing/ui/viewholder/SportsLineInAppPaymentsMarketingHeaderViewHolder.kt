/*
 * Shows the header row of the marketing list, whose only bound data is the title taken from the
 * header model.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.model.SportsLineInAppPaymentsMarketingHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InAppPaymentsMarketingHeaderBinding

class SportsLineInAppPaymentsMarketingHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    layout, parent, false)) {
    private val binding: InAppPaymentsMarketingHeaderBinding

    init {
        binding = InAppPaymentsMarketingHeaderBinding.bind(itemView)
    }

    fun bind(model: SportsLineInAppPaymentsMarketingHeaderModel) {
        // Only the title is written here; every other view in the header keeps what the layout
        // defines.
        binding.subscriptionsHeader.setText(model.title)
    }

    companion object {
        /**
         * type reuses the layout id as this holder's type value.
         */
        private val layout = R.layout.in_app_payments_marketing_header
        val type = layout
    }
}
