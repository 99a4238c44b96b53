/*
 * Inflates the matchup analysis header row and fills it from a header model: the title goes into
 * the header text, and the betting partner attribution is shown or hidden by the model's flag.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisHeaderModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisHeaderBinding

class MatchupAnalysisHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding: MatchupAnalysisHeaderBinding = MatchupAnalysisHeaderBinding.bind(itemView)

    companion object {
        private val layout: Int = R.layout.matchup_analysis_header
        val type: Int = layout
    }

    fun onBind(matchupAnalysisHeaderModel: MatchupAnalysisHeaderModel) {
        binding.matchupAnalysisHeader.text = matchupAnalysisHeaderModel.headerTitle
        // This is set on every bind, in both directions, so a reused holder does not keep the
        // previous model's attribution state.
        binding.bettingPartnerAttribution.setVisibleOrGone(matchupAnalysisHeaderModel.isBettingPartnerAttributionDisplayed)
    }
}
