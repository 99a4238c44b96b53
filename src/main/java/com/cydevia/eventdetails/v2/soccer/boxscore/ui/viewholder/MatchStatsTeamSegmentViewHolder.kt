/*
 * Shows the home and away team logos of a match-stats segment row: bind loads each side's URL into
 * its icon through GlideLogoWrapper, keyed by the league, or clears that icon when the URL is
 * null.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.soccer.common.ui.model.MatchStatsTeamSegmentModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchStatsTeamSegmentViewHolderBinding

class MatchStatsTeamSegmentViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
) {
    private val binding = MatchStatsTeamSegmentViewHolderBinding.bind(itemView)

    fun bind(segmentModel: MatchStatsTeamSegmentModel) {

        // Home Team
        segmentModel.homeTeamLogoUrl?.let { url ->
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(segmentModel.leagueId),
                binding.leftIcon,
                url
            )
        } ?: run {
            // Clearing matters because holders are reused, and without it a recycled row would
            // keep the previous match's logo.
            binding.leftIcon.setImageDrawable(null)
        }

        // Away Team
        segmentModel.awayTeamLogoUrl?.let { url ->
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(segmentModel.leagueId),
                binding.rightIcon,
                url
            )
        } ?: run {
            binding.rightIcon.setImageDrawable(null)
        }

    }

    companion object {
        private val layout = R.layout.match_stats_team_segment_view_holder
        /**
         * Returns the layout id, which the constructor also inflates, so the layout and the type
         * are always the same value.
         */
        fun getType(): Int {
            return layout
        }
    }
}
