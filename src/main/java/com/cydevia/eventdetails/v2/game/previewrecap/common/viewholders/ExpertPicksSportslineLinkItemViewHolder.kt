/*
 * A RecyclerView row whose single button opens a SportsLine web view at the bound card's URL. The
 * layout content is static, so bind only stores the model, and the click handler reads that stored
 * model at tap time.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksSportslineLinkItemBinding

internal class ExpertPicksSportslineLinkItemViewHolder(
    parent: ViewGroup,
    private val sportsLineLinkCardClickListener: SportsLineLinkCardClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    /**
     * Keeps only the nested constraint-layout binding, which holds the link button.
     */
    private val binding = ExpertPicksSportslineLinkItemBinding.bind(itemView)
        .sportslineExpertPicksMatchupAnalyzerConstraintLayout

    fun bind(model: SportsLineLinkCardModel) {
        // Replacing the stored model is all a rebind needs, because the click handler looks it up
        // on each tap.
        this.model = model
    }

    companion object {
        private val layout = R.layout.expert_picks_sportsline_link_item
        val type = layout
    }

    /**
     * Stays null until bind runs, so a tap before binding is silently ignored by the let guard.
     */
    private var model: SportsLineLinkCardModel? = null


    init {
        binding.expertPicksSportslineLinkButton.setOnClickListener {
            model?.let {
                sportsLineLinkCardClickListener.launchSportsLineWebView(it.sportsLineUrl)
            }
        }
    }
}
