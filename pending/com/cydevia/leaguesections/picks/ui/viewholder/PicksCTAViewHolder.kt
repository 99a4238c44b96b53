/*
 * Shows a picks call-to-action label as a list row and reports taps to the listener given at
 * construction. The constructor sets up the click handler once, and bind later supplies the model
 * and the position lambda that the handler reads when a tap happens. A tap before the first bind
 * does nothing because the model is still null.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.picks.ui.model.OnPicksCTAClickedListener
import com.cydevia.leaguesections.picks.ui.model.PicksCTAModel
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksCtaBinding

class PicksCTAViewHolder(
        parent: ViewGroup,
        private val onPicksCTAClickedListener: OnPicksCTAClickedListener
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.picks_cta
        /**
         * The view type id is the layout resource id, so the adapter can match rows to this holder
         * without a separate constant.
         */
        val type = layout
    }

    private val binding = PicksCtaBinding.bind(itemView).apply {
        label.setOnClickListener {
            model?.let {
                // The relative position is computed at tap time from the label and type, not
                // stored at bind time, so it follows the list as it is when the user taps.
                onPicksCTAClickedListener.onCTAClicked(type = it.type, label = it.label, relativePosition = relativePositionLambda?.invoke(it.label, it.type), defaultFilterLeagueInt = it.defaultFilterLeagueInt)
            }
        }
    }

    private var model: PicksCTAModel? = null
    private var relativePositionLambda: ((label: String, type: PicksSectionTypeEnum) -> Int)? = null

    /**
     * Rebinding a recycled holder replaces both the model and the lambda, so a tap always reports
     * the most recently bound item.
     */
    fun bind(model: PicksCTAModel, picksCtaRelativePosition: ((label: String, type: PicksSectionTypeEnum) -> Int)) {
        this.model = model
        relativePositionLambda = picksCtaRelativePosition
        binding.label.text = model.label
    }
}
