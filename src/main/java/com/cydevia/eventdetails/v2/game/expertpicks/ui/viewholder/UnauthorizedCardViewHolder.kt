/*
 * Shows the expert-picks card for viewers without access and sends its call-to-action clicks to
 * the given listener. The layout is inflated once in the constructor, and the included contents
 * binding is taken from the inflated card. The click listener is set once in init. Each bind call
 * first stores the model's tracking info, which the listener reads at click time, and then passes
 * the included views and the model to bindUnauthorizedCard.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksUnauthorizedBinding
import com.cysario.sclib.databinding.ExpertPicksUnauthorizedIncludeBinding

class UnauthorizedCardViewHolder(
    parent: ViewGroup,
    onCTAClickedListener: OnExpertPickSubscribeClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = ExpertPicksUnauthorizedBinding.bind(itemView)
    private val includeBinding = ExpertPicksUnauthorizedIncludeBinding.bind(binding.unauthorizedCardContents)
    /**
     * Set only by bind, so it is null until the first bind, and a click before that does nothing.
     */
    private var boundTrackingInfo: ExpertPicksSubscribeTrackingInfo? = null

    companion object {
        private val layout = R.layout.expert_picks_unauthorized

        /**
         * A public copy of the same layout resource id held in layout.
         */
        val type = R.layout.expert_picks_unauthorized
    }

    init {
        // Set once per holder rather than in bind, so recycling does not stack listeners; the
        // tracking info is read when the click happens.
        includeBinding.unauthorizedCta.setOnClickListener {
            boundTrackingInfo?.also { trackingSpec ->
                onCTAClickedListener.onGenericUnauthorizedCTAClicked(trackingSpec)
            }
        }
    }

    fun bind(model: UnauthorizedCard) {
        // Stored before the views are bound, so after the holder is rebound a click reports the
        // newest model's spec; a null spec leaves the click without effect.
        boundTrackingInfo = model.trackingSpec
        // Bind the card's views to the model
        with(includeBinding) {
            bindUnauthorizedCard(
                unauthorizedExpertHeadshot1 = unauthorizedExpertHeadshot1,
                unauthorizedExpertHeadshot2 = unauthorizedExpertHeadshot2,
                unauthorizedExpertHeadshot3 = unauthorizedExpertHeadshot3,
                unauthorizedCheck1 = subscriptionsCheck1,
                unauthorizedText1 = subscriptionsCheckText1,
                unauthorizedCheck2 = subscriptionsCheck2,
                unauthorizedText2 = subscriptionsCheckText2,
                unauthorizedCheck3 = subscriptionsCheck3,
                unauthorizedText3 = subscriptionsCheckText3,
                unauthorizedCta = unauthorizedCta,
                unauthorizedDescription = unauthorizedDescription,
                model = model
            )
        }
    }
}
