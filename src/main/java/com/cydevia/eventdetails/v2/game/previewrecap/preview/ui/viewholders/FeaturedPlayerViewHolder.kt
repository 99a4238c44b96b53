/*
 * Shows the two featured players side by side with name, throwing hand and headshot, and reports
 * taps on either side to an OnPlayerClickedListener. Click handlers are set once in init and read
 * the players field at tap time. So bind must store the model before taps reach the right player,
 * and recycling the holder swaps the model without touching the listeners.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.FeaturedPlayerModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsPreviewFeaturedPlayerBinding

class FeaturedPlayerViewHolder(parent: ViewGroup, playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){

    private val binding = GameDetailsPreviewFeaturedPlayerBinding.bind(itemView)

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var players: FeaturedPlayerModel? = null

    init {
        binding.gameDetailsAwayFeaturedPlayerClickArea.setOnClickListener {
            // The id is checked at tap time, and the full name passed with it may still be null.
            players?.awayPlayerId?.let {
                playerClickedListener.onPlayerClicked(it, players?.awayPlayerFullName)
            }
        }

        binding.gameDetailsHomeFeaturedPlayerClickArea.setOnClickListener {
            players?.homePlayerId?.let {
                playerClickedListener.onPlayerClicked(it, players?.homePlayerFullName)
            }
        }
    }

    fun bind(model: FeaturedPlayerModel) {

        players = model

        // This runs after init, so it overrides the clickable flag that setOnClickListener turns
        // on. A side with no id takes no taps.
        binding.gameDetailsAwayFeaturedPlayerClickArea.isClickable = model.awayPlayerId != null
        binding.gameDetailsHomeFeaturedPlayerClickArea.isClickable = model.homePlayerId != null

        binding.awayFeaturedPlayerName.text = model.awayPlayerDisplayName
        binding.homeFeaturedPlayerName.text = model.homePlayerDisplayName
        binding.awayFeaturedPlayerThrowingHand.text = model.awayPlayerThrowingHand
        // A null or empty hand hides the label so it takes no space.
        binding.awayFeaturedPlayerThrowingHand.visibility = if (model.awayPlayerThrowingHand.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.homeFeaturedPlayerThrowingHand.text = model.homePlayerThrowingHand
        binding.homeFeaturedPlayerThrowingHand.visibility = if (model.homePlayerThrowingHand.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The default headshot shows as the placeholder while each image loads.
        val headShotDefaultLeagueImage = PlayerImageHelper.getHeadshotDefaultImage()
        GlideWrapper.loadWith(itemView.context, model.awayPlayerImageUrl)
                .apply(RequestOptions().placeholder(headShotDefaultLeagueImage))
                .into(binding.awayFeaturedPlayerHeadShot)
        GlideWrapper.loadWith(itemView.context, model.homePlayerImageUrl)
                .apply(RequestOptions().placeholder(headShotDefaultLeagueImage))
                .into(binding.homeFeaturedPlayerHeadShot)
    }

    companion object {
        private val layout = R.layout.game_details_preview_featured_player
        val type = layout
    }
}
