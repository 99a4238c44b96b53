/*
 * Binds a HeadshotModel into the profile header. Name and subtext are always set, then one of
 * three paths picks the image. A leagueId of -1, or a league without player images, hides both
 * images. A team logo URL loads through GlideLogoWrapper with a league signature. Otherwise the
 * player headshot loads through Glide with a placeholder, and the country flag can appear only on
 * this headshot path.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.playerprofile.bio.ui.model.HeadshotModel
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileHeadshotBinding

class HeadshotViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var binding: PlayerProfileHeadshotBinding = PlayerProfileHeadshotBinding.bind(itemView)

    fun bind(headshot: HeadshotModel) {
        binding.headshotPlayerName.text = headshot.playerName

        binding.headshotPlayerSubtext.text = headshot.playerSubText
        // The flag is hidden first because the holder may be recycled; only the headshot branch
        // shows it again.
        binding.headshotFlag.visibility = View.GONE

        // A leagueId of -1 hides both images and loads no image.
        if (headshot.leagueId == -1) {
            // INVISIBLE rather than GONE keeps the views' space in the layout.
            binding.headshotPlayerPicture.visibility = View.INVISIBLE
            binding.headshotTeamLogo.visibility = View.INVISIBLE
            return
        }

        val logoUrl = headshot.teamLogoImageUrl
        // A team logo takes priority over the headshot when both are available.
        if (logoUrl != null) {
            binding.headshotTeamLogo.visibility = View.VISIBLE
            binding.headshotPlayerPicture.visibility = View.INVISIBLE
            // The signature is built from the league description for this league id.
            val signature = VersionLeagueSignature(Constants.leagueDescFromId(headshot.leagueId))
            GlideLogoWrapper.loadLogo(signature, binding.headshotTeamLogo, logoUrl)
        } else if (PlayerImageHelper.isLeagueSupportedForPlayerImage(headshot.leagueId, true)) {
            binding.headshotPlayerPicture.visibility = View.VISIBLE
            binding.headshotTeamLogo.visibility = View.INVISIBLE
            // The background is cleared so a recycled view shows no circle until the new headshot
            // has loaded.
            binding.headshotPlayerPicture.background = null

            GlideWrapper.loadWith(itemView.context, headshot.playerImageUrl)
                    .listener(object : RequestListener<Drawable> {

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Returning false leaves failure handling to Glide's default
                            // behaviour.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // show the circle background once the headshot has loaded
                            binding.headshotPlayerPicture.background =
                                    AppCompatResources.getDrawable(itemView.context, R.drawable.golf_scorecard_player_circle)
                            // Returning false lets Glide put the drawable into the view itself.
                            return false
                        }
                    })
                    .apply(RequestOptions().placeholder(PlayerImageHelper.getHeadshotDefaultImage()))
                    .into(binding.headshotPlayerPicture)
            // The flag is loaded and shown only when a non-empty country image URL is present.
            if (!headshot.playerCountryImageUrl.isNullOrEmpty()) {
                GlideWrapper.loadWith(itemView.context, headshot.playerCountryImageUrl)
                        .into(binding.headshotFlag)
                binding.headshotFlag.visibility = View.VISIBLE
            } else {
                binding.headshotFlag.visibility = View.GONE
            }
        } else {
            // A league without player images hides both pictures.
            binding.headshotPlayerPicture.visibility = View.INVISIBLE
            binding.headshotTeamLogo.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Both constants hold the same layout resource id.
         */
        const val type = R.layout.player_profile_headshot
        const val layout = R.layout.player_profile_headshot
    }
}
