/*
 * Shows one player's name in a box score header row and reports taps on that name. The click
 * handler is registered once in init and reads the player field when the tap happens, so it acts
 * on whichever model the latest bind call stored.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballBoxscorePlayerHeaderItemBinding

class BasketballPlayerHeaderViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    /**
     * Null until the first bind, so a tap before any bind does nothing.
     */
    private var player: BasketballPlayerModel? = null
    private val binding = BasketballBoxscorePlayerHeaderItemBinding.bind(itemView)

    init {
        binding.playerNameText.setOnClickListener {
            player?.let {
                // A null or non-numeric id, such as "abc", makes toIntOrNull return null, and the
                // callback is skipped.
                it.id?.toIntOrNull()?.let { playerId ->
                    playerClickedListener.onPlayerClicked(
                        playerId,
                        player?.let { playerModel ->
                            PlayerUtils.buildFullName(
                                playerModel.firstName,
                                playerModel.lastName
                            )
                        }
                    )
                }
            }
        }
    }

    fun bind(model: BasketballPlayerModel) {
        player = model
        // The visible text comes from name, while the click callback receives a name built from
        // firstName and lastName, so the two can differ.
        binding.playerNameText.setText(model.name)
    }

    companion object {
        private val layout = R.layout.basketball_boxscore_player_header_item
        @JvmField
        val type: Int = layout
    }
}
