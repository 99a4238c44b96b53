/*
 * Binds one matchup header row: the away (left) and home (right) team names and logos and, for
 * college leagues, their conference labels. The holder inflates its own layout and reads one
 * spacing dimension at construction. Each bind call sets every view again, since rows are reused.
 * Conference labels show only when both divisions are present, and hide as a pair otherwise.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMatchupModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisMatchupHeaderBinding

/**
 * Inflates without attaching, as RecyclerView adds the view itself.
 */
class PicksMatchupAnalysisTeamMatchupHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.picks_matchup_analysis_matchup_header
        /**
         * Public copy of the layout id, usable as the view type.
         */
        val type = R.layout.picks_matchup_analysis_matchup_header
    }

    private val binding = PicksMatchupAnalysisMatchupHeaderBinding.bind(itemView)
    private val spacing100: Int

    init {
        // Read once per holder in pixels, so bind doesn't fetch the resource each time.
        spacing100 = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_100)
    }

    fun bind(model: PicksMatchupAnalysisMatchupModel) {
        if (Constants.isCollegeLeague(model.leagueInt)) {
            // Division values are string resource ids and both are needed; if safeLet yields null,
            // the run branch hides both labels.
            SafeLet.safeLet(model.leftTeam.displayDivision, model.rightTeam.displayDivision) { leftDivision, rightDivision ->
                binding.picksMatchupAnalysisMatchupAwayConference.text = itemView.context.getString(leftDivision)
                binding.picksMatchupAnalysisMatchupHomeConference.text = itemView.context.getString(rightDivision)

                binding.picksMatchupAnalysisMatchupHomeConference.isVisible = true
                binding.picksMatchupAnalysisMatchupAwayConference.isVisible = true
            } ?: run {
                binding.picksMatchupAnalysisMatchupAwayConference.isVisible = false
                binding.picksMatchupAnalysisMatchupHomeConference.isVisible = false
            }
        } else {
            // No conference.
            binding.picksMatchupAnalysisMatchupAwayConference.isVisible = false
            binding.picksMatchupAnalysisMatchupHomeConference.isVisible = false
        }

        // Main team text.
        binding.picksMatchupAnalysisMatchupAway.setTextOrGone(model.leftTeam.label?.let { itemView.context.getString(it) })
        binding.picksMatchupAnalysisMatchupHome.setTextOrGone(model.rightTeam.label?.let { itemView.context.getString(it) })

        // Updating offensive vs defensive.
        val paddingTop = when (model.isHomeOffenseVsAwayDefense) {
            true -> spacing100
            else -> 0
        }
        binding.root.setPadding(binding.root.paddingStart, paddingTop, binding.root.paddingEnd, binding.root.paddingBottom)

        // With no URL, no load is started for that logo.
        model.leftTeam.logoUrl?.let { logoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.picksMatchupAnalysisMatchupAwayLogo, logoUrl)
        }

        model.rightTeam.logoUrl?.let { logoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.picksMatchupAnalysisMatchupHomeLogo, logoUrl)
        }
    }
}
