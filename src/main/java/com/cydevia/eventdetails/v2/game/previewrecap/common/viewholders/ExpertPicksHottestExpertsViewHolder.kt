/*
 * Shows the hottest-experts promo card as a RecyclerView row. Its content is delegated to one
 * ExpertPicksPromoHottestExpertsBinder, created over the card views when the holder is built. bind
 * records the model's tracking spec, then passes the hottest model, the authorization and login
 * flags, the context and the pick click listener to that binder. The unlock CTA's listener is set
 * once in init and reports whatever tracking spec was bound last to onHottestCTAClicked. Before
 * the first bind it does nothing.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.ExpertPicksPromoHottestExpertsBinder
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksPromoHottestRecapPreviewItemBinding

class ExpertPicksHottestExpertsViewHolder(
    parent: ViewGroup,
    listener: OnExpertPickSubscribeClickedListener,
    private val expertPickClickListener: OnExpertPickClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    /**
     * Only the nested expertPicksHottestExpertsContent binding is kept, and the root binding is
     * dropped after this lookup.
     */
    private val binding = ExpertPicksPromoHottestRecapPreviewItemBinding.bind(itemView)
        .expertPicksHottestExpertsContent
    private val dataBinder = ExpertPicksPromoHottestExpertsBinder(binding.expertPicksHottestCardContent)
    private var boundTrackingInfo: ExpertPicksSubscribeTrackingInfo? = null

    fun bind(model: ExpertPicksPromoHottestUiModel) {
        // Recorded before delegating so the unlock CTA reflects this item even if the binder call
        // fails partway through.
        boundTrackingInfo = model.trackingSpec
        dataBinder.bind(
            model = model.hottestModel,
            isAuthorizedForSportsLineContent = model.isAuthorizedForSportsLineContent,
            isUserLoggedIn = model.isUserLoggedIn,
            context = itemView.context,
            expertPickClickListener = expertPickClickListener
        )
    }

    companion object {
        private val layout = R.layout.expert_picks_promo_hottest_recap_preview_item
        val type = layout
    }

    init {
        with(binding) {
            // The click reads boundTrackingInfo at tap time rather than capturing it, which keeps
            // recycled rows reporting their current item.
            expertPicksHottestCardContent.expertPicksHottestCardUnlockCta.setOnClickListener {
                boundTrackingInfo?.let {
                    listener.onHottestCTAClicked(it)
                }
            }
        }
    }
}
