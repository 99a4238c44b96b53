/*
 * Holds a RecyclerView row for a locked expert pick card, inflated from the same layout id it
 * exposes as type. The constructor wires the click handlers once. bind stores the model in
 * currentModel, so those handlers report the pick that is currently shown even after the holder is
 * reused. bind hands the expert, streak, pick and date display to shared helpers and limits the
 * write-up to one line on tablets and two elsewhere.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPickCardModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardExpertInfoIncludeBinding
import com.cysario.sclib.databinding.ExpertPickCardLockedBinding

class ExpertPickCardLockedViewHolder(
    parent: ViewGroup,
    onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Null until the first bind, and then the label click falls back to a fixed tracking name.
     */
    private var currentModel: ExpertPickCardModel? = null

    private val binding = ExpertPickCardLockedBinding.bind(itemView)
    private val expertBinding = ExpertPickCardExpertInfoIncludeBinding.bind(binding.expertPickCardContainer)

    init {
        binding.subscribeButton.setOnClickListener {
            onExpertPicksSubscribeClickedListener.onScribeButtonClicked()
        }
        binding.labelClickArea.setOnClickListener {
            // Lowercases the display name for tracking, so "Top Picker" becomes "top picker". A
            // missing model or a missing name sends "expert".
            val trackingName = currentModel?.expertDisplayName?.lowercase() ?: "expert"
            onExpertPicksSubscribeClickedListener.onUnlockExpertsPickClicked(trackingName)
        }
    }

    fun bind(model: ExpertPickCardModel) {
        currentModel = model
        bindExpertInfo(expertBinding, model)
        binding.expertStreaksContainer.setStreaks(model.expertStreaks)
        with(binding) {
            bindPickInfo(model, label, marketTypeLabel, null, writeup)
            bindDateAndUnit(model, pickMadeOn, pickUnit)
            writeup.maxLines = if (Configuration.isTabletDevice()) 1 else 2
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_pick_card_locked

        @LayoutRes
        val type = R.layout.expert_pick_card_locked
    }
}
