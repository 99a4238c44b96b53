/*
 * Shows a locked player-prop expert pick as a RecyclerView card. The constructor inflates the
 * layout, init attaches the click listeners once, and bind stores the model and writes its fields
 * into the views. The listeners read the stored model when a click happens, so clicks before the
 * first bind do nothing, and later binds need no new listeners.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardLockedPropBinding

/**
 * A view holder to display an Expert Pick of a locked player prop.
 */
class ExpertPickCardLockedPropViewHolder(
    parent: ViewGroup,
    val expertPickClickListener: OnExpertPickClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * type returns the same layout resource id that the constructor inflates, so this holder's
     * view type and its layout always match.
     */
    companion object {
        @JvmStatic
        val type: Int
            get() = layout

        private val layout: Int
            get() = R.layout.expert_pick_card_locked_prop
    }

    /**
     * Null until the first bind; both click handlers skip the callback while it is null.
     */
    private var currentModel: ExpertPicksLockedPropCardModel? = null

    private val binding = ExpertPickCardLockedPropBinding.bind(itemView)

    fun bind(model: ExpertPicksLockedPropCardModel) {
        // Set on every bind so the whole card gets the click handler registered in init.
        itemView.isClickable = true
        currentModel = model
        with (binding) {
            expertInfo.setExpert(model.expert, model.leagueDesc)
            bindLockedPropPickInfo(selectionContainer, model)
            writeup.text = model.writeup
            // Phones show at most 2 writeup lines and tablets 1; maxLines cuts off any further
            // lines.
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
