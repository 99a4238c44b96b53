/*
 * Displays one soccer roster row. bind fills the shared jersey, name and position views plus the
 * soccer height, weight and age views, then decides whether the headshot is shown. The bound model
 * is kept in player, so the click listener from init can pass its id and the model to
 * OnRosterPlayerClickedListener.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.teampage.roster.ui.model.SoccerRosterPlayerModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerSimpleWithImageBinding
import com.cysario.sclib.databinding.RosterPlayerSoccerBinding

class SoccerRosterPlayerViewHolder(
    parent: ViewGroup,
    private val listener: OnRosterPlayerClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false))
{

    private var player: BaseRosterPlayerModel? = null

    private val binding = RosterPlayerSoccerBinding.bind(itemView)
    private val simpleBinding = RosterPlayerSimpleWithImageBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            SafeLet.safeLet(player?.playerId, player) { playerId, player ->
                listener.onRosterPlayerClicked(playerId, player)
            }
        }
    }

    fun bind(model: SoccerRosterPlayerModel) {
        player = model
        with(simpleBinding) {
            jerseyNumber.setText(model.jerseyNumber)
            playerName.text = model.name
            playerPosition.text = model.position
        }

        with(binding) {
            playerHeight?.text = model.height
            playerWeight?.text = model.weight
            playerAge?.text = model.age
        }

        // Image visibility is set on every path because holders are reused. A row without a
        // headshot URL must not keep a previous player's picture area visible.
        val playerHeadshotUrl = model.getPlayerHeadshotUrl()
        if (playerHeadshotUrl != null) {
            simpleBinding.playerImage.visibility = View.VISIBLE
            val result = GlideWrapper.loadWith(itemView.context, playerHeadshotUrl)
                .apply(RequestOptions().placeholder(PlayerImageHelper.getHeadshotDefaultImage()))
                .into(simpleBinding.playerImage)
            // The image stays visible only when the URL is non-null and the load call returns a
            // result. A null URL, for example, falls through to GONE, which removes the image slot
            // from the layout.
            if (result != null) return
        }
        simpleBinding.playerImage.visibility = View.GONE
    }

    companion object {
        @LayoutRes
        val layout = R.layout.roster_player_soccer

        @LayoutRes
        val type = R.layout.roster_player_soccer
    }
}
