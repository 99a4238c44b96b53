/*
 * Shows a locked expert pick card of the standard kind in a horizontal list. init attaches one
 * listener to the expert header and one to the whole card. Both act on whatever model the last
 * bind stored and do nothing before the first bind. bind fills the header, passes the selection
 * container to bindLockedStandardPickInfo, and sets the writeup and the subscribe button label.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.viewholder.bindLockedStandardPickInfo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickListCardLockedStandardBinding

class ExpertPicksHorizontalCardLockedStandardViewHolder(parent: ViewGroup,
    onExpertPickClickListener: OnExpertPickClickListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_pick_list_card_locked_standard
        val type = R.layout.expert_pick_list_card_locked_standard
    }

    private val binding: ExpertPickListCardLockedStandardBinding = ExpertPickListCardLockedStandardBinding.bind(itemView)
    /**
     * Null until bind runs. The header click forwards its expert, and the card click forwards the
     * model itself.
     */
    private var currentModel: ExpertPicksLockedStandardCardModel? = null

    init {
        binding.expertInfo.setOnClickListener {
            currentModel?.let {
                onExpertPickClickListener.onExpertHeaderClicked(it.expert)
            }
        }
        itemView.setOnClickListener {
            currentModel?.let {
                onExpertPickClickListener.onExpertPickCardClicked(it)
            }
        }
    }

    fun bind(model: ExpertPicksLockedStandardCardModel) {
        itemView.isClickable = true
        currentModel = model
        binding.expertInfo.setExpert(model.expert, model.leagueDesc)
        //bind picks table
        bindLockedStandardPickInfo(binding.selectionContainer, model)
        binding.writeup.apply{
            text = model.writeup
            // The writeup area keeps a height of two lines even for a short or empty writeup.
            minLines = 2
        }
        binding.subscribeButtonText.setText(model.subscribeButtonTitle)
    }
}
