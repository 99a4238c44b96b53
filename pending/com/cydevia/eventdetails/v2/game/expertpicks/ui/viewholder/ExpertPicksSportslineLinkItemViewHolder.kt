/*
 * Shows a SportsLine link card in a RecyclerView. The click handler is set once in init and reads
 * whatever model bind last stored. It passes that model's URL to the listener, which opens the web
 * view.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksSportslineLinkItemBinding

class ExpertPicksSportslineLinkItemViewHolder(
    parent: ViewGroup,
    private val sportsLineLinkCardClickListener: SportsLineLinkCardClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.expert_picks_sportsline_link_item
        /**
         * The layout resource id doubles as the view type, so the adapter can match this holder by
         * the same id it inflates.
         */
        val type: Int = layout
    }

    private val binding = ExpertPicksSportslineLinkItemBinding.bind(itemView).sportslineExpertPicksMatchupAnalyzerConstraintLayout
    private var model: SportsLineLinkCardModel? = null

    init {
        binding.expertPicksSportslineLinkButton.setOnClickListener {
            // Clicks that arrive before the first bind find a null model and do nothing.
            model?.let {
                sportsLineLinkCardClickListener.launchSportsLineWebView(it.sportsLineUrl)
            }
        }
    }

    fun bind(model: SportsLineLinkCardModel) {
        this.model = model
    }
}
