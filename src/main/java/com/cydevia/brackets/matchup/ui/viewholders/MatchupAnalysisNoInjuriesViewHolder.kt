/*
 * Binds a "no injuries" row in a RecyclerView, inflating its layout and loading only the team
 * logo. The logo is keyed by a signature built from the model's league; no text or state is set
 * here.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisNoInjuriesModel
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisNoInjuriesBinding

class MatchupAnalysisNoInjuriesViewHolder(parent: ViewGroup):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
{

    val binding = MatchupAnalysisNoInjuriesBinding.bind(itemView)

    fun onBind(noInjuriesModel: MatchupAnalysisNoInjuriesModel) {

        val signature = VersionLeagueSignature(Constants.leagueDescFromId(noInjuriesModel.leagueId))
        // The team logo is the only view this holder updates on bind.
        GlideLogoWrapper.loadLogo(
            signature,
            binding.noInjuriesTeamLogo,
            noInjuriesModel.teamLogoUrl
        )
    }

    /**
     * The layout resource id is reused as the view type.
     */
    companion object {
        private val layout = R.layout.matchup_analysis_no_injuries
        val type = layout
    }
}
