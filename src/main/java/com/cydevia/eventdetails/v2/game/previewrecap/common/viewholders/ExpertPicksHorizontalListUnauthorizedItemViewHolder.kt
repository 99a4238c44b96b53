/*
 * Shows the unauthorized expert-picks card as a RecyclerView row and forwards taps on its
 * call-to-action to the subscribe listener. The card views come from a nested include binding, and
 * bind fills them through the shared bindUnauthorizedCard helper. The click listener is attached
 * once in init, but it reads a mutable field that bind overwrites. A recycled holder therefore
 * reports the tracking info of the item it currently shows, and a tap before the first bind does
 * nothing.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.UnauthorizedCard
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.bindUnauthorizedCard
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksListUnauthorizedBinding
import com.cysario.sclib.databinding.ExpertPicksUnauthorizedIncludeBinding

internal class ExpertPicksHorizontalListUnauthorizedItemViewHolder(
    parent: ViewGroup,
    onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {

    private val binding = ExpertPicksListUnauthorizedBinding.bind(itemView)
    /**
     * The headshot, check, text and CTA views live in the nested unauthorizedCardContents view, so
     * they are reached through this second binding rather than the root one.
     */
    private val includeBinding =
        ExpertPicksUnauthorizedIncludeBinding.bind(binding.unauthorizedCardContents)
    /**
     * Stays null until the first bind, which is why the click handler guards it with let.
     */
    private var boundTrackingInfo: ExpertPicksSubscribeTrackingInfo? = null

    fun bind(model: UnauthorizedCard) {
        // Stored before the views are filled so the CTA listener already reports this item's spec
        // by the time the row can be tapped.
        boundTrackingInfo = model.trackingSpec

        with(includeBinding) {
            // The include's subscriptionsCheck and subscriptionsCheckText views are matched by
            // position to the helper's unauthorizedCheck and unauthorizedText parameters, so 1
            // pairs with 1 and 3 pairs with 3.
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

    companion object {
        private val layout = R.layout.expert_picks_list_unauthorized
        /**
         * The public type is the same resource id as the private inflated layout, so the two
         * cannot drift apart.
         */
        val type = layout
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so includeBinding is already
     * set here; moving this block above the bindings would touch an uninitialized property.
     */
    init {
        includeBinding.unauthorizedCta.setOnClickListener {
            boundTrackingInfo?.let { trackingInfo ->
                onExpertPicksSubscribeClickedListener.onGenericUnauthorizedCTAClicked(
                    trackingInfo
                )
            }
        }
    }
}
