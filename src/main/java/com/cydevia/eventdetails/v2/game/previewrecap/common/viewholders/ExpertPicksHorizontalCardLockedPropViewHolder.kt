/*
 * Shows a locked expert pick card of the prop kind in a horizontal list. init sets click handlers
 * on the expert header and on the whole card, and both read currentModel, which bind replaces each
 * time. Until the first bind, both clicks do nothing. bind fills the expert header, passes the
 * selection area to bindLockedPropPickInfo, and sets the writeup and the subscribe button text.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.viewholder.bindLockedPropPickInfo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickListCardLockedPropBinding

class ExpertPicksHorizontalCardLockedPropViewHolder(
    parent: ViewGroup,
    expertPickClickListener: OnExpertPickClickListener
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_pick_list_card_locked_prop
        val type = R.layout.expert_pick_list_card_locked_prop
    }

    private val binding: ExpertPickListCardLockedPropBinding

    /**
     * A header click passes this model's expert, while a card click passes the whole model.
     */
    private var currentModel: ExpertPicksLockedPropCardModel? = null

    init {
        binding = ExpertPickListCardLockedPropBinding.bind(itemView)
        binding.expertInfo.setOnClickListener {
            currentModel?.let {
                expertPickClickListener.onExpertHeaderClicked(it.expert)
            }
        }
        itemView.setOnClickListener {
            currentModel?.let {
                expertPickClickListener.onExpertPickCardClicked(it)
            }
        }
    }

    fun bind(model: ExpertPicksLockedPropCardModel) {
        itemView.isClickable = true
        currentModel = model
        binding.expertInfo.setExpert(model.expert, model.leagueDesc)
        //bind picks table
        bindLockedPropPickInfo(binding.selectionContainer, model)
        binding.writeup.apply {
            text = model.writeup
            // Keeps the writeup at least two lines tall even when its text is shorter.
            minLines = 2
        }
        binding.subscribeButtonText.setText(model.subscribeButtonTitle)
    }
}
