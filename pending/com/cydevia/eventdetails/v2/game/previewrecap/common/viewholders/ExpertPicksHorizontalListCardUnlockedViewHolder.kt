/*
 * Inflates an unlocked expert-pick card for a horizontal list and fills its header, pick and
 * writeup from an ExpertPicksUnlockedCardModel. Taps are forwarded to an
 * OnExpertPickClickedListener. Both click listeners are attached once in init and read
 * currentModel, so a tap does nothing until bind has run, and after recycling it reports whichever
 * model was bound last.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder.bindUnlockedPickInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickListCardUnlockedBinding

class ExpertPicksHorizontalListCardUnlockedViewHolder(parent: ViewGroup, onExpertPickClickedListener: OnExpertPickClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_pick_list_card_unlocked
        /**
         * The layout resource id doubles as the view type, so an adapter can inflate and match
         * this holder with one value.
         */
        val type = layout
    }

    private val binding = ExpertPickListCardUnlockedBinding.bind(itemView)

    private var currentModel: ExpertPicksUnlockedCardModel? = null

    init {
        // A tap on the header reports only the expert, while a tap on the rest of the card reports
        // the whole model.
        binding.expertInfo.setOnClickListener {
            currentModel?.let {
                onExpertPickClickedListener.onExpertHeaderClicked(it.expert)
            }
        }

        itemView.setOnClickListener {
            currentModel?.let {
                onExpertPickClickedListener.onExpertPickCardClicked(it)
            }
        }
    }

    fun bind(model: ExpertPicksUnlockedCardModel) {
        currentModel = model
        with(binding) {
            // header info
            expertInfo.setExpert(model.expert, model.leagueDesc)

            // pick info using shared binding function
            bindUnlockedPickInfo(selectionContainer, model)

            // writeup info
            writeup.text = model.writeup
            // Setting both limits to four gives every card the same writeup height, whether the
            // text is short or long.
            writeup.maxLines = 4
            writeup.minLines = 4
        }
    }
}
