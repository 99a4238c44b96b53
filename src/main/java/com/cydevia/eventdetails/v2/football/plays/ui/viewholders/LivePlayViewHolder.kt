/*
 * Binds one live play row from an ILivePlayModel: team logo, player headshot, down-and-distance
 * label, description and yardage change. The logo and the headshot each load when their URL is
 * present and clear when it is null. Visibility is set in both branches, so a recycled row never
 * shows an earlier play's images.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.football.plays.ui.model.ILivePlayModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballLivePlayItemBinding

class LivePlayViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        private val layout = R.layout.football_live_play_item
        @JvmField
        val type = layout
    }

    private val binding: FootballLivePlayItemBinding = FootballLivePlayItemBinding.bind(itemView)

    fun bind(playModelInterface: ILivePlayModel) {
        playModelInterface.teamLogoUrl?.let { logoUrl ->
            val signature = VersionLeagueSignature(playModelInterface.leagueName)
            GlideLogoWrapper.loadLogo(signature, binding.livePlayTeamLogo, logoUrl)
            // INVISIBLE rather than GONE keeps the view's space, so the row layout stays the same
            // whether or not a logo is present.
            binding.livePlayTeamLogo.visibility = View.VISIBLE
        } ?: run {
            binding.livePlayTeamLogo.setImageDrawable(null)
            binding.livePlayTeamLogo.visibility = View.INVISIBLE
        }

        // The default headshot drawable is shown as a placeholder while the image loads. The whole
        // container, not just the image, is toggled.
        playModelInterface.playerHeadshotUrl?.let { headshotUrl ->
            GlideWrapper.loadWith(itemView.context, headshotUrl)
                .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                .into(binding.playerHeadShot)
            binding.playerHeadShotContainer.visibility = View.VISIBLE
        } ?: run {
            binding.playerHeadShot.setImageDrawable(null)
            binding.playerHeadShotContainer.visibility = View.INVISIBLE
        }

        // These three texts are replaced on every bind, with no null handling in this holder.
        binding.livePlayDownDistanceLabel.setText(playModelInterface.downAndDistanceLabel)
        binding.livePlayDescription.setText(playModelInterface.playDescription)
        binding.livePlayYardageChange.setText(playModelInterface.playYardageChange)
    }
}
