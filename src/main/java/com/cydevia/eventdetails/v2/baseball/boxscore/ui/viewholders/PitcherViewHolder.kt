/*
 * Shows a pitcher's display name and passes taps on it to the listener as a numeric player id and
 * full name.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscorePitcherItemBinding

class PitcherViewHolder(
    parent: ViewGroup,
    private val playerClickedListener: OnPlayerClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = BaseballBoxscorePitcherItemBinding.bind(itemView)
    /**
     * This is null until the first bind, and the click handler reads it at tap time, so a tap uses
     * the most recent bind.
     */
    private var player: PitcherModel? = null

    init {
        binding.pitcherText.setOnClickListener {
            val selectedPlayer = player
            val playerId = selectedPlayer?.id
            // The callback fires only when the id parses as an Int: "123" gives 123, while "12a"
            // or a missing id sends nothing. Inside let, player is that Int, so this.player
            // reaches the field.
            playerId?.toIntOrNull()?.let { player ->
                playerClickedListener.onPlayerClicked(player, this.player?.fullName)
            }
        }
    }

    fun bind(pitcher: PitcherModel) {
        player = pitcher
        binding.pitcherText.text = pitcher.displayName
    }

    companion object {
        private const val layout = R.layout.baseball_boxscore_pitcher_item
        const val type: Int = layout
    }
}
