/*
 * Shows the promo card for the hottest experts as one item of a horizontal list. The view comes
 * from a wrapper layout, but only its nested content binding is kept, and init builds one
 * ExpertPicksPromoHottestExpertsBinder over it per holder. bind records the tracking info and then
 * delegates filling the card to that binder. The unlock button reports the stored tracking info to
 * the subscribe listener.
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
import com.cysario.sclib.databinding.ExpertPicksPromoHottestExpertsContentBinding
import com.cysario.sclib.databinding.ExpertPicksPromoHottestExpertsHorizontalItemBinding

class ExpertPicksHorizontalHottestExpertsViewHolder(
    parent: ViewGroup,
    listener: OnExpertPickSubscribeClickedListener,
    private val expertPickClickListener: OnExpertPickClickListener
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_picks_promo_hottest_experts_horizontal_item
        val type = R.layout.expert_picks_promo_hottest_experts_horizontal_item
    }

    private val dataBinder : ExpertPicksPromoHottestExpertsBinder
    private val binding : ExpertPicksPromoHottestExpertsContentBinding = ExpertPicksPromoHottestExpertsHorizontalItemBinding.bind(itemView).expertPicksHottestCardContent
    /**
     * Replaced on each bind, and while it is null, taps on the unlock button do nothing.
     */
    private var boundTrackingInfo: ExpertPicksSubscribeTrackingInfo? = null

    init{
        dataBinder = ExpertPicksPromoHottestExpertsBinder(binding)
        binding.expertPicksHottestCardUnlockCta.setOnClickListener {
            boundTrackingInfo?.let { trackingInfo ->
                listener.onHottestCTAClicked(trackingInfo)
            }
        }
    }

    fun bind(model: ExpertPicksPromoHottestUiModel){
        // Stored before delegating, so the unlock handler reports the tracking info of the model
        // currently shown.
        boundTrackingInfo = model.trackingSpec
        dataBinder.bind(model.hottestModel,
            model.isAuthorizedForSportsLineContent,
            model.isUserLoggedIn,
            itemView.context,
            expertPickClickListener)
    }
}
