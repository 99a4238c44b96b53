/*
 * Shows one player's display name in the box score and reports taps on it to an
 * OnPlayerClickedListener. bind stores the model in player, and the click handler set once in init
 * reads that field at tap time, so a tap acts on the most recently bound player.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyPlayerModelBase
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyBoxscorePlayerNameItemBinding

class HockeyPlayerNameViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = HockeyBoxscorePlayerNameItemBinding.bind(itemView)
    /**
     * Null until the first bind; replaced on each rebind as the holder is recycled.
     */
    private var player: HockeyPlayerModelBase? = null

    /**
     * A tap before any bind, or when the id isn't an integer such as "p12", does nothing; an id of
     * "12" reaches the listener as 12 with the full name.
     */
    init {
        binding.playerNameText.setOnClickListener {
            val id = player?.id
            if (id != null) {
                id.toIntOrNull()?.let {
                    playerClickedListener.onPlayerClicked(it, player?.fullName)
                }
            }
        }
    }

    fun bind(model: HockeyPlayerModelBase) {
        player = model
        binding.apply {
            playerNameText.text = model.displayName
        }
    }

    companion object {
        private val layout = R.layout.hockey_boxscore_player_name_item

        @JvmField
        val type = layout
    }

}
