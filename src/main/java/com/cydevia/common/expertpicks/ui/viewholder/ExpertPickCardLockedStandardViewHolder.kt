/*
 * Shows a locked standard expert pick as a RecyclerView card and works like the locked prop
 * holder. The layout is inflated in the constructor, the click listeners are attached once in
 * init, and bind stores the model and fills the views. The listener is a plain constructor
 * parameter, not a property. Only the init lambdas capture it, and they look up the stored model
 * when a click happens.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardLockedStandardBinding

/**
 * A view holder to display an ExpertPick of a locked standard pick.
 */
class ExpertPickCardLockedStandardViewHolder(
    parent: ViewGroup,
    expertPickClickListener: OnExpertPickClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * type is the layout resource id, so every holder of this class reports the same view type.
     */
    companion object {
        @JvmStatic
        val type: Int
            get() = layout

        private val layout: Int
            get() = R.layout.expert_pick_card_locked_standard
    }

    /**
     * Stays null before the first bind, and clicks are ignored until then.
     */
    private var currentModel: ExpertPicksLockedStandardCardModel? = null

    private val binding = ExpertPickCardLockedStandardBinding.bind(itemView)

    fun bind(model: ExpertPicksLockedStandardCardModel) {
        // Re-marks the root view clickable on each bind so card taps reach the listener set in
        // init.
        itemView.isClickable = true
        currentModel = model
        with (binding) {
            expertInfo.setExpert(model.expert, model.leagueDesc)
            bindLockedStandardPickInfo(selectionContainer, model)
            writeup.text = model.writeup
            // Caps the writeup at 2 lines on a phone or 1 on a tablet, whatever its length.
            writeup.maxLines = if (!Configuration.isTabletLayout(itemView.context)) {
                2 // max lines we show on phone
            } else {
                1 // on tablet we only show one line
            }
            subscribeButtonText.text = model.subscribeButtonTitle
        }
    }

    init {
        with(binding) {
            expertInfo.setOnClickListener {
                currentModel?.let { model ->
                    expertPickClickListener?.onExpertHeaderClicked(
                        model.expert
                    )
                }
            }
        }

        with(itemView) {
            setOnClickListener {
                currentModel?.let { model -> expertPickClickListener?.onExpertPickCardClicked(model) }
            }
        }
    }
}
