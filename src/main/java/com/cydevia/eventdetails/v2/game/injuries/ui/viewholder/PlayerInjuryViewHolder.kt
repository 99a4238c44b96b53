/*
 * Inflates an injury row view and fills it from a PlayerInjuryRow, loading the headshot through
 * Glide with a placeholder. bind stores the row, and the click listener set once in init reads it
 * at click time. A recycled holder therefore reports the most recently bound player's id and full
 * name.
 */
package com.cydevia.eventdetails.v2.game.injuries.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.injuries.ui.model.PlayerInjuryRow
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerInjuryPlayerBinding

/**
 * [com.cydevia.eventdetails.v2.game.injuries.ui.model.PlayerInjuryRow]
 */
class PlayerInjuryViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder((LayoutInflater.from(parent.context)
        .inflate(layout, parent, false))) {

    companion object {
        private val layout = R.layout.gametracker_injury_player
        /**
         * The view type is the layout resource id itself.
         */
        val type = layout
    }

    /**
     * Stays null until the first bind, so a click before then does nothing.
     */
    private var player: PlayerInjuryRow? = null
    private val binding: GametrackerInjuryPlayerBinding = GametrackerInjuryPlayerBinding.bind(itemView)

    init {
        // A click on a row with a null playerId is ignored.
        itemView.setOnClickListener {
            player?.let { player ->
                player.playerId?.let { latestPlayerId ->
                    playerClickedListener.onPlayerClicked(latestPlayerId, PlayerUtils.buildFullName(player.firstName, player.lastName))
                }
            }
        }
    }

    fun bind(playerInjuryRow: PlayerInjuryRow) {
        player = playerInjuryRow
        // Null name or position is shown as empty text, not as "null".
        binding.injuryPlayerName.text = playerInjuryRow.playerName ?: ""

        GlideWrapper.loadWith(itemView.context, playerInjuryRow.playerUrl)
                .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                .into(binding.injuryPlayerHeadShot)

        binding.injuryPlayerPosition.text = playerInjuryRow.position ?: ""

        binding.injuryPlayerDesc.text = playerInjuryRow.injuryDetails
    }
}
