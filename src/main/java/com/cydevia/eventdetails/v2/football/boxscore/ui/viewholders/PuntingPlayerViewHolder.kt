/*
 * Shows a punter's display name as one box score row and forwards taps on it to the player-click
 * listener. bind saves the model and sets the text, and the click handler set once in init reads
 * whichever model was bound last, so recycled holders report the player they now display.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePuntingPlayerItemBinding

class PuntingPlayerViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_punting_player_item
        @JvmField
        val type = layout
    }

    private var player: PuntingPlayerModel? = null

    private val binding = FootballBoxscorePuntingPlayerItemBinding.bind(itemView)

    init {
        binding.playerText.setOnClickListener {
            val selectedId = player?.id
            // A non-numeric id such as "7b" yields null, so the tap is dropped; a tap before any
            // bind is dropped the same way.
            val selectedIntvalue = selectedId?.toIntOrNull()
            selectedIntvalue?.let {
                val selectedName = player?.playerFullName
                playerClickedListener.onPlayerClicked(selectedIntvalue,selectedName)
            }

        }
    }

    fun bind(model: PuntingPlayerModel) {
        player = model
        binding.playerText.text = model.playerDisplayName
    }
}
