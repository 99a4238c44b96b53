/*
 * Binds a locked expert pick card inside a horizontal list and uses the same shared helpers as the
 * full-width locked card. The click handlers are set once in the constructor and read
 * currentModel, which bind replaces each time the holder is reused. Unlike the full-width card, a
 * tap on the write-up opens the pick through a second listener. This holder does not change the
 * write-up's line limit.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPickCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.bindDateAndUnit
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.bindExpertInfo
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.bindPickInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardExpertInfoIncludeBinding
import com.cysario.sclib.databinding.ExpertPickListCardLockedBinding

class ExpertPicksHorizontalListCardLockedViewHolder(
    parent: ViewGroup,
    onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
    onExpertPickClickedListener: OnExpertPickClickedListener,
    isArrowhead: Boolean = true
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false)) {
    private var currentModel: ExpertPickCardModel? = null
    private val binding = ExpertPickListCardLockedBinding.bind(itemView)
    private val expertBinding = ExpertPickCardExpertInfoIncludeBinding.bind(binding.expertPickCardContainer)

    init {
        // When isArrowhead is false, the row gets a white background. The default, true, keeps the
        // background the layout defines.
        if (!isArrowhead) {
            itemView.setBackgroundResource(R.color.white)
        }
        binding.subscribeButton.setOnClickListener {
            onExpertPicksSubscribeClickedListener.onScribeButtonClicked()
        }
        binding.labelClickArea.setOnClickListener {
            // Falls back to "expert" before the first bind or when the model has no display name.
            val trackingName = currentModel?.expertDisplayName?.lowercase() ?: "expert"
            onExpertPicksSubscribeClickedListener.onUnlockExpertsPickClicked(trackingName)
        }
        binding.writeup.setOnClickListener {
            // A tap before any bind does nothing, because currentModel is still null.
            currentModel?.let { onExpertPickClickedListener.onExpertPickClicked(it) }
        }
    }

    fun bind(model: ExpertPickCardModel) {
        currentModel = model
        bindExpertInfo(expertBinding, model)
        binding.expertStreaksContainer.setStreaks(model.expertStreaks)
        with(binding) {
            bindPickInfo(model, label, marketTypeLabel, null, writeup)
            bindDateAndUnit(model, pickMadeOn, pickUnit)
        }
    }

    /**
     * type publicly exposes the same layout id that the private layout value uses for inflation.
     */
    companion object {
        @LayoutRes
        private val layout = R.layout.expert_pick_list_card_locked

        @LayoutRes
        val type = R.layout.expert_pick_list_card_locked
    }
}
