/*
 * Shows one batter row in the baseball lineup list. It fills text fields and a headshot from a
 * `BaseballLineupPlayerRow`, and hides the batting-hand label when that value is missing. `bind`
 * also keeps the row, so that the click listener set once in `init` can report the player's id and
 * full name for whichever row the recycled view currently shows.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupPlayerRow
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerLineupMlbPlayerBinding

class BaseballLineupPlayerHolder(parent: ViewGroup, onPlayerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = GametrackerLineupMlbPlayerBinding.bind(itemView)
    /**
     * This is null until the first `bind`, so a click before then does nothing. It is replaced on
     * every rebind, so clicks always refer to the latest row.
     */
    private var player: BaseballLineupPlayerRow? = null

    fun bind(baseballLineupPlayerRow: BaseballLineupPlayerRow) {
        // Null fields become empty strings so that a recycled view does not keep the text of the
        // row it showed before.
        binding.mlbLineupPlayerOrder.text = baseballLineupPlayerRow.battingSpot ?: ""
        binding.mlbLineupPlayerName.text = baseballLineupPlayerRow.playerAbbreviatedName ?: ""
        // The headshot drawable appears as the placeholder while the image loads.
        GlideWrapper.loadWith(itemView.context, baseballLineupPlayerRow.playerUrl)
                .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                .into(binding.mlbLineupPlayerHeadShot)

        binding.mlbLineupPlayerPosition.text = baseballLineupPlayerRow.position ?: ""
        binding.mlbLineupPlayerStats.text = baseballLineupPlayerRow.average

        // The elvis branch runs only when `battingHand` is null, because the `let` block yields
        // Unit otherwise. Setting GONE there is needed because a recycled view may have been made
        // VISIBLE by an earlier row.
        baseballLineupPlayerRow.battingHand?.let {
            binding.mlbLineupPlayerBattingHand.visibility = View.VISIBLE
            binding.mlbLineupPlayerBattingHand.text = it
        } ?: apply { binding.mlbLineupPlayerBattingHand.visibility = View.GONE }
        player = baseballLineupPlayerRow
    }

    init {
        // The listener is registered once per holder and reads `player` at click time. If the
        // player id is null, no callback happens, and the full name passed may be null.
        itemView.setOnClickListener {
            player?.playerId?.let {
                onPlayerClickedListener.onPlayerClicked(it, player?.playerFullName)
            }
        }
    }

    companion object {
        private val layout: Int = R.layout.gametracker_lineup_mlb_player
        val type: Int = layout
    }
}
