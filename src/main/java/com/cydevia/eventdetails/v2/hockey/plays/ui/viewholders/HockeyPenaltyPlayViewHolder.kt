/*
 * Shows one penalty play row, with a team logo loaded from the model's URL and the play's
 * description text. Each bind call overwrites both views, which matters because RecyclerView
 * reuses the holder for other plays.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPenaltyPlayModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyPenaltyPlayItemBinding

class HockeyPenaltyPlayViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HockeyPenaltyPlayItemBinding.bind(itemView)

    fun bind(playModel: HockeyPenaltyPlayModel) {

        // Team logo
        if (playModel.teamLogoUrl.isNullOrEmpty()) {
            // Clearing the drawable when the URL is null or empty keeps a recycled row from
            // showing an earlier play's logo.
            binding.hockeyPlayTeamLogo.setImageDrawable(null)
        } else {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(playModel.leagueDescription),
                binding.hockeyPlayTeamLogo,
                playModel.teamLogoUrl
            )
        }

        binding.hockeyPlayDescription.text = playModel.description

    }

    companion object {

        private val layout = R.layout.hockey_penalty_play_item

        /**
         * Exposes the private layout id unchanged, for use outside the holder.
         */
        @LayoutRes
        val type: Int = layout
    }
}
