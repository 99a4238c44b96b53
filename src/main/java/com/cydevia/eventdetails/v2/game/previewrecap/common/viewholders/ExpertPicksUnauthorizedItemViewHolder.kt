/*
 * Builds and binds the list row that invites a user without access to subscribe to expert picks.
 * The constructor inflates the row and resolves three nested view bindings, each from a view held
 * by the one before it. The click listener is attached once in init, and bind only swaps the
 * tracking info that listener reads and hands the card's views and model to bindUnauthorizedCard.
 * A recycled holder therefore reports the tracking info of the item it currently shows.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.bindUnauthorizedCard
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksUnauthorizedItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksPreviewrecapUnauthorizedBinding
import com.cysario.sclib.databinding.ExpertPicksUnauthorizedBinding
import com.cysario.sclib.databinding.ExpertPicksUnauthorizedIncludeBinding

class ExpertPicksUnauthorizedItemViewHolder(
    parent: ViewGroup,
    onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_picks_previewrecap_unauthorized
        /**
         * The layout id also serves as this row's view type value, so it stays unique per holder
         * class only while each holder uses its own layout.
         */
        val type = layout
    }

    private val binding = ExpertPicksPreviewrecapUnauthorizedBinding.bind(itemView)
    /**
     * Each binding here is built from a view of the binding declared just above, so these three
     * properties must keep this order.
     */
    private val cardBinding = ExpertPicksUnauthorizedBinding.bind(binding.unauthorizedCardInclude.root)
    private val cardIncludeBinding = ExpertPicksUnauthorizedIncludeBinding.bind(cardBinding.unauthorizedCardContents)
    /**
     * Stays null until the first bind, so a tap before then does nothing.
     */
    private var boundTrackingInfo: ExpertPicksSubscribeTrackingInfo? = null

    init {
        cardIncludeBinding.unauthorizedCta.setOnClickListener {
            // Reads the field at click time rather than a captured model, so the callback uses
            // whatever item was bound last.
            boundTrackingInfo?.let {
                onExpertPicksSubscribeClickedListener.onGenericUnauthorizedCTAClicked(it)
            }
        }
    }

    fun bind(model: ExpertPicksUnauthorizedItem) {
        // Assigned before the views are populated so the click listener already sees the new
        // item's tracking spec.
        boundTrackingInfo = model.expertPicksUnauthorizedCard.trackingSpec
        cardIncludeBinding.apply {
            with (model) {
                // The apply and with scopes let the bare names resolve to views of
                // cardIncludeBinding and to the model's expertPicksUnauthorizedCard.
                bindUnauthorizedCard(
                    unauthorizedExpertHeadshot1,
                    unauthorizedExpertHeadshot2,
                    unauthorizedExpertHeadshot3,
                    subscriptionsCheck1,
                    subscriptionsCheckText1,
                    subscriptionsCheck2,
                    subscriptionsCheckText2,
                    subscriptionsCheck3,
                    subscriptionsCheckText3,
                    unauthorizedCta,
                    unauthorizedDescription,
                    expertPicksUnauthorizedCard
                )
            }
        }
    }
}
