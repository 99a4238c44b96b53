/*
 * Shows one pro-comparison row with the player's name and number, an optional team logo and a
 * Glide-loaded headshot, and reports taps to the listener given at construction. The click handler
 * is installed once in init and reads the model that bind stores. Taps therefore do nothing before
 * the first bind, and a recycled holder reports the model it was bound to most recently. Each bind
 * sets both image views for the new model, because a recycled view may still show the previous
 * row's images.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.playerprofile.bio.ui.model.BioProComparisonModel
import com.cydevia.playerprofile.bio.ui.model.ProComparisonClickListener
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileProComparisonBinding

class BioProComparisonViewHolder(
    parent: ViewGroup,
    proComparisonClickListener: ProComparisonClickListener
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
    ) {
    private val binding = PlayerProfileProComparisonBinding.bind(itemView)
    /**
     * Null until the first bind. The click handler skips taps while it is null.
     */
    private var currentProComparison: BioProComparisonModel? = null

    init {
        itemView.setOnClickListener {
            currentProComparison?.also { currentProComparison ->
                proComparisonClickListener.onProComparisonClicked(
                    currentProComparison.playerId,
                    currentProComparison.leagueDesc,
                    currentProComparison.playerFullName
                );
            }
        }
    }

    fun bind(proComparison: BioProComparisonModel) {
        currentProComparison = proComparison;

        binding.proComparisonPlayerName.setText(proComparison.playerNameDisplay)
        binding.proComparisonPlayerNumber.setText(proComparison.getPlayerNumberString())

        if(proComparison.teamLogoUrl != null) {
            binding.teamLogo.visibility = VISIBLE

            val versionSignature = VersionLeagueSignature(proComparison.leagueDesc)
            GlideLogoWrapper.loadLogo(
                versionSignature,
                binding.teamLogo,
                proComparison.teamLogoUrl
            )

        } else {
            // INVISIBLE rather than GONE keeps the logo's space, so the row's layout does not
            // shift between rows with and without a logo.
            binding.teamLogo.visibility = INVISIBLE
        }

        // The let block ends with into(), which returns a non-null target. So the run branch
        // executes only when headshotUrl is null.
        proComparison.headshotUrl?.let { headshotUrl ->
            GlideWrapper.loadWith(itemView.context, headshotUrl).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    `resource`: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The circle background is applied only once an image has loaded successfully.
                    binding.headshotPlayerPicture.background =
                        AppCompatResources.getDrawable(
                            itemView.context,
                            R.drawable.golf_scorecard_player_circle
                        )
                    // Returning false lets Glide still place the drawable into
                    // headshotPlayerPicture.
                    return false
                }
            }).apply(
                RequestOptions().placeholder(PlayerImageHelper.headshotDefaultImage)
            ).into(binding.headshotPlayerPicture)
        } ?: run {
            // No headshot URL: show the default headshot image
            Glide.with(itemView.context).clear(binding.headshotPlayerPicture)
            // The clear call above cancels any request from an earlier bind, so a late load cannot
            // replace the default image. The background is dropped because a past successful load
            // may have set the circle.
            binding.headshotPlayerPicture.background = null
            binding.headshotPlayerPicture.setImageDrawable(
                ResourcesCompat.getDrawable(itemView.resources, PlayerImageHelper.headshotDefaultImage, null)
            )
            binding.headshotPlayerPicture.visibility = VISIBLE
        }
    }

    companion object {
        val layout = R.layout.player_profile_pro_comparison
        /**
         * Same id as layout, which makes the layout id this holder's view-type value.
         */
        val type = R.layout.player_profile_pro_comparison
    }
}
