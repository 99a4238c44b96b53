/*
 * Fills a locked standard expert-pick card from its model: the expert header, the standard pick
 * selection, the writeup and the subscribe button label. Its listeners are set once in init and
 * look up currentModel at tap time. Taps therefore follow whatever model the last bind stored.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardLockedStandardBinding

/** Recycler view wrapper view [ExpertPicksLockedStandardCardModel]. */
class ExpertPickCardLockedStandardViewHolder(
    parent: ViewGroup,
    onExpertPickClickedListener: OnExpertPickClickedListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.expert_pick_card_locked_standard

        /**
         * The view type equals the layout resource id.
         */
        val type = layout
    }

    private val binding = ExpertPickCardLockedStandardBinding.bind(itemView)
    private var currentModel: ExpertPicksLockedStandardCardModel? = null

    init {
        // Tapping the header and tapping the rest of the card are reported as separate events.
        with(binding) {
            // expertInfo has its own click listener, so taps on the header are handled here rather
            // than by the card-wide listener below.
            expertInfo.setOnClickListener { currentModel?.let { onExpertPickClickedListener.onExpertHeaderClicked(it.expert) } }
        }

        itemView.setOnClickListener { currentModel?.let { onExpertPickClickedListener.onExpertPickCardClicked(it) } }
    }

    fun bind(model: ExpertPicksLockedStandardCardModel) {
        itemView.isClickable = true

        currentModel = model

        with(binding) {
            // Passing hideDisclosure = false keeps the chevron in the header visible.
            expertInfo.setExpert(
                model = model.expert,
                leagueDesc = model.leagueDesc,
                hideDisclosure = false
            )

            bindLockedStandardPickInfo(selectionContainer, model)

            writeup.text = model.writeup
            // Tablets show one writeup line and phones show two, so longer writeups are cut off
            // sooner on tablets.
            writeup.maxLines = if (Configuration.isTabletLayout(itemView.context)) 1 else 2

            subscribeButtonText.text = model.subscribeButtonTitle
        }
    }
}
