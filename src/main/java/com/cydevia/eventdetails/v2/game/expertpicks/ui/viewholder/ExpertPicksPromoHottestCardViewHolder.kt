/*
 * Shows the hottest-experts promo card, handing all field filling to
 * ExpertPicksPromoHottestExpertsBinder and keeping only the unlock CTA click here. bind() stores
 * the model's tracking info, which the CTA listener set once in init reads at tap time and passes
 * to onHottestCTAClicked, so taps before the first bind are ignored.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksPromoHottestUiModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksPromoHottestExpertsCardItemBinding

class ExpertPicksPromoHottestCardViewHolder(
    parent: ViewGroup,
    listener: OnExpertPickSubscribeClickedListener,
    private val expertPickClickListener: OnExpertPickClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_picks_promo_hottest_experts_card_item
        val type = layout
    }

    /**
     * Only the nested card-content binding is kept; the outer item binding is used just to reach
     * it.
     */
    private val binding =
        ExpertPicksPromoHottestExpertsCardItemBinding.bind(itemView).expertPicksHottestCardContent
    private val dataBinder = ExpertPicksPromoHottestExpertsBinder(binding)
    private var boundTrackingInfo: ExpertPicksSubscribeTrackingInfo? = null
    init {
        binding.expertPicksHottestCardUnlockCta.setOnClickListener {
            boundTrackingInfo?.let {
                listener.onHottestCTAClicked(it)
            }
        }
    }

    fun bind(model: ExpertPicksPromoHottestUiModel) {
        boundTrackingInfo = model.trackingSpec
        // The context and the pick click listener are handed to the binder on every bind rather
        // than at its creation.
        dataBinder.bind(model.hottestModel,model.isAuthorizedForSportsLineContent,model.isUserLoggedIn,itemView.context,expertPickClickListener)
    }
}
