/*
 * Shows a passer's display name as one row of a football box score list and turns taps on that
 * name into a player-click callback. bind stores the model and sets the text, while the click
 * listener is set once in init and reads whichever model was bound last, so a recycled holder
 * reports its current row's player.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePassingPlayerItemBinding

class PassingPlayerViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_passing_player_item
        @JvmField
        val type = layout
    }

    private var player: PassingPlayerModel? = null

    private val binding = FootballBoxscorePassingPlayerItemBinding.bind(itemView)

    init {
        binding.passerText.setOnClickListener {
            val selectedId = player?.id
            // Ids are strings; a value that is not a valid Int, such as "12a", gives null here and
            // the tap is ignored, as is a tap before any bind.
            val selectedIntvalue = selectedId?.toIntOrNull()
            selectedIntvalue?.let {
                val selectedName = player?.playerFullName
                playerClickedListener.onPlayerClicked(selectedIntvalue,selectedName)
            }

        }
    }

    fun bind(model: PassingPlayerModel) {
        player = model
        binding.passerText.text = model.playerDisplayName
    }
}
