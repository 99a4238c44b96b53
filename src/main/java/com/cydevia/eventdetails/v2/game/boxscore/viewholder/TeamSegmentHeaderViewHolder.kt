/*
 * Shows the away and home team logos for a box score team header. For each side, bind reads the
 * logo URL from the model. When the URL is present, bind passes it to the logo loader along with a
 * signature built from the league description. When it is null, bind clears the image. Each side
 * is handled separately, so a missing URL on one side leaves the other side's logo alone.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreTeamHeaderItemBinding

class TeamSegmentHeaderViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = BaseballBoxscoreTeamHeaderItemBinding.bind(itemView)

    fun bind(headerModel: TeamSegmentHeaderModel) {
        // A null URL clears the drawable, so a recycled holder never keeps the logo of a team it
        // showed before.
        if (headerModel.awayTeamLogoUrl != null) {
            val sig = VersionLeagueSignature(headerModel.leagueDesc)
            GlideLogoWrapper.loadLogo(sig, binding.boxScoreTeamHeaderAwayLogo, headerModel.awayTeamLogoUrl)
        } else {
            binding.boxScoreTeamHeaderAwayLogo.setImageDrawable(null)
        }

        if (headerModel.homeTeamLogoUrl != null) {
            val sig = VersionLeagueSignature(headerModel.leagueDesc)
            GlideLogoWrapper.loadLogo(sig, binding.boxScoreTeamHeaderHomeLogo, headerModel.homeTeamLogoUrl)
        } else {
            binding.boxScoreTeamHeaderHomeLogo.setImageDrawable(null)
        }
    }

    companion object {
        @JvmField
        val type = R.layout.baseball_boxscore_team_header_item
        private val layout = type
    }
}
