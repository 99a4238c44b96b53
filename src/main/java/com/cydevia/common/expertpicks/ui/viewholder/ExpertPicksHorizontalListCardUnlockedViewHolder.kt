/*
 * Shows one unlocked expert pick as a card in a horizontal list. Two click handlers are wired once
 * in init and read the model stored by the latest bind(), which also fills the expert header, the
 * selection area and a writeup of fixed height.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickListCardUnlockedBinding

class ExpertPicksHorizontalListCardUnlockedViewHolder(
    parent: ViewGroup,
    val expertPickClickListener: OnExpertPickClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.expert_pick_list_card_unlocked
        /**
         * Exposes the layout resource id as this holder's view type value.
         */
        @JvmStatic
        val type = layout
    }
    /**
     * Stays null until the first bind, so clicks before then are ignored. Each bind replaces it,
     * so a recycled holder reports the item it now shows.
     */
    private var currentModel: ExpertPicksUnlockedCardModel? = null
    private val binding = ExpertPickListCardUnlockedBinding.bind(itemView)
    init {
        binding.expertInfo.setOnClickListener {
            currentModel?.let {
                // A tap on the expert header reports only the expert, while a tap elsewhere on the
                // card reports the whole model.
                expertPickClickListener?.onExpertHeaderClicked(it.expert)
            }
        }

        itemView.setOnClickListener {
            currentModel?.let {
                expertPickClickListener?.onExpertPickCardClicked(it)
            }
        }
    }
    fun bind(model: ExpertPicksUnlockedCardModel) {
        currentModel = model
        binding.expertInfo.setExpert(model.expert, model.leagueDesc)
        bindUnlockedPickInfo(binding.selectionContainer, model)
        binding.writeup.text = model.writeup

        // The writeup always takes exactly four lines
        binding.writeup.maxLines = 4
        binding.writeup.minLines = 4
    }
}
