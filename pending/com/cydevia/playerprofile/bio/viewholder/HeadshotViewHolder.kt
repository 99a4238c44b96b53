/*
 * Inflates the headshot layout and fills it from a HeadshotModel, choosing which image to show.
 * Nothing is shown when the league id is -1, and the team logo is shown when a logo URL exists.
 * Soccer and college leagues without a logo show nothing; otherwise the player picture appears
 * with an optional country flag. Images load through Glide wrappers, and the flag is hidden first
 * so a recycled view never keeps a flag from an earlier bind.
 */
package com.cydevia.playerprofile.bio.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.playerprofile.bio.ui.HeadshotModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileHeadshotBinding


class HeadshotViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        const val layout: Int = R.layout.player_profile_headshot
        const val type: Int = layout
    }

    private val binding = PlayerProfileHeadshotBinding.bind(itemView)

    fun bind(headshot: HeadshotModel) {
        binding.headshotPlayerName.text = headshot.playerName
        binding.headshotPlayerSubtext.text = headshot.playerSubText
        // Reset on every bind; only the player-picture branch with a non-empty country URL turns
        // it back on.
        binding.headshotFlag.visibility = View.GONE

        // Name and subtext stay filled, but both images are hidden and nothing is loaded.
        if (headshot.leagueId == -1) {
            // INVISIBLE rather than GONE keeps the image space in the layout.
            binding.headshotPlayerPicture.visibility = View.INVISIBLE
            binding.headshotTeamLogo.visibility = View.INVISIBLE
            return
        }

        val teamUrl = headshot.teamLogoImageUrl
        if (teamUrl != null) {
            binding.headshotTeamLogo.visibility = View.VISIBLE
            binding.headshotPlayerPicture.visibility = View.INVISIBLE
            // The logo request's signature is built from the league description for this league
            // id.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(headshot.leagueId)),
                    binding.headshotTeamLogo, teamUrl)
        } else {

            // These leagues get no player picture when there is no team logo.
            if (Constants.isSoccerLeague(headshot.leagueId) || Constants.isCollegeLeague(headshot.leagueId)) {
                binding.headshotPlayerPicture.visibility = View.INVISIBLE
                binding.headshotTeamLogo.visibility = View.INVISIBLE

            } else {
                binding.headshotPlayerPicture.visibility = View.VISIBLE
                binding.headshotTeamLogo.visibility = View.INVISIBLE

                GlideWrapper.loadWith(
                    itemView.context, headshot.playerImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.no_player_image))
                    .into(binding.headshotPlayerPicture)

                // A null or empty URL skips the flag load entirely.
                if (headshot.playerCountryImageUrl.isNullOrEmpty()) {
                    binding.headshotFlag.visibility = View.GONE
                } else {
                    GlideWrapper.loadWith(
                        itemView.context,
                        headshot.playerCountryImageUrl
                    )
                        .into(binding.headshotFlag)
                    binding.headshotFlag.visibility = View.VISIBLE
                }
            }
        }
    }
}
