/*
 * Shows a league logo in an inflated sponsor row, loading it from the model's URL through the
 * Glide logo wrapper, or clearing it when the URL is null or empty.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cydevia.brackets.matchup.ui.model.InvescoSponsor
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisInvescoSponsorBinding

class InvescoSponsorViewHolder(
    parent: ViewGroup,
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout: Int = R.layout.matchup_analysis_invesco_sponsor
        /**
         * The layout id doubles as the view type that the adapter uses to pick this holder.
         */
        val type: Int = layout
    }

    private var binding: MatchupAnalysisInvescoSponsorBinding = MatchupAnalysisInvescoSponsorBinding.bind(itemView)

    fun bind(model: InvescoSponsor) {
        // Clearing is needed because a recycled holder would otherwise keep showing the previous
        // row's logo.
        if (model.leagueUrl.isNullOrEmpty()) {
            binding.ncaaLogo.setImageDrawable(null)
        } else {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature("league"),
                binding.ncaaLogo,
                model.leagueUrl
            )

        }
    }
}
