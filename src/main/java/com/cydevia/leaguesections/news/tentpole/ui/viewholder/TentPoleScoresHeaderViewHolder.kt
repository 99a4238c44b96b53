/*
 * Shows the scores header for a tent-pole item and reports taps on its see-schedule button to the
 * listener, passing the bound header model. The click handler is installed once in init and reads
 * boundModel when tapped, so a tap before the first bind is ignored.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsScoresSeeScheduleIncludeBinding
import com.cysario.sclib.databinding.TentPoleScoresHeaderBinding

class TentPoleScoresHeaderViewHolder(parent: ViewGroup,
                                     onTentPoleClickedListener: OnTentPoleClickedListener?):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(Companion.layout, parent, false)) {

    private var boundModel: TentPoleScoresHeader? = null
    private val binding = TentPoleScoresHeaderBinding.bind(this.itemView)
    /**
     * The included see-schedule layout is bound from the same root view, so its button is found
     * inside this item's inflated layout.
     */
    private val includeBinding = NewsScoresSeeScheduleIncludeBinding.bind(binding.root)

    init {
        this.includeBinding.newsScoresSeeScheduleHeaderButton.setOnClickListener {
            this.boundModel?.let { model ->
                onTentPoleClickedListener?.onTentPoleScoresScheduleClicked(model)
            }
        }
    }

    /**
     * Only stores the model: nothing on screen changes here, and the model is kept for the click
     * callback.
     */
    fun bind(model: TentPoleScoresHeader) {
        this.boundModel = model
    }

    companion object {
        private val layout = R.layout.tent_pole_scores_header

        /**
         * The layout id also serves as the view-type value.
         */
        val type = layout
    }
}
