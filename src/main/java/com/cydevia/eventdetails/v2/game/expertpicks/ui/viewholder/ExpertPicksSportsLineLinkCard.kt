/*
 * A RecyclerView row with a single button that asks the listener to open a web view at the bound
 * model's URL. The click handler is attached once at construction and reads the mutable model
 * field when clicked, so bind only needs to store the model.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.SportsLineLinkCardModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickSportslineLinkCardBinding
import com.cysario.sclib.databinding.SportslineExpertPicksMatchupAnalyzerIncludeBinding

class ExpertPicksSportsLineLinkCard(
    parent: ViewGroup,
    private val sportsLineLinkCardClickListener: SportsLineLinkCardClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    // View Binding
    private val binding: SportslineExpertPicksMatchupAnalyzerIncludeBinding = ExpertPickSportslineLinkCardBinding.bind(itemView).sportslineExpertPicksMatchupAnalyzerConstraintLayout

    /**
     * This stays null until bind runs, so a click before the first bind does nothing.
     */
    private var model: SportsLineLinkCardModel? = null

    init {
        // Registering here rather than in bind keeps one handler per holder, and a recycled holder
        // follows whatever model was bound last.
        binding.expertPicksSportslineLinkButton.setOnClickListener {
            model?.let {
                sportsLineLinkCardClickListener.launchSportsLineWebView(it.sportsLineUrl)
            }
        }
    }

    // region Public methods
    fun bind(model: SportsLineLinkCardModel) {
        this.model = model
    }
    // endregion

    companion object {
        private val layout = R.layout.expert_pick_sportsline_link_card
        /**
         * The layout resource id doubles as the adapter's view type for this row.
         */
        val type = layout
    }
}
