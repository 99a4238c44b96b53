/*
 * Inflates a lineup player row, fills it from a player model and reports taps to the listener
 * passed in. bind stores the player id that the click handler set up in init reads later, so a tap
 * sends the last bound id along with the name currently shown.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerLineupPlayerBinding

class LineupPlayerViewHolder(parent: ViewGroup, private val onPlayerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val type = R.layout.soccer_lineup_player
        private val layout = R.layout.soccer_lineup_player
    }

    private val binding = SoccerLineupPlayerBinding.bind(itemView)
    private var playerId: String? = null

    init {
        itemView.setOnClickListener {
            playerId?.also {
                // A null id does nothing, and an id that isn't numeric ends the handler without
                // calling the listener.
                onPlayerClickedListener.onPlayerClicked(it.toIntOrNull() ?: return@setOnClickListener, binding.playerName.text?.toString())
            }
        }

        // Removes any transformation, such as all-caps, so the icon string is drawn exactly as
        // bound.
        binding.icons.transformationMethod = null
    }

    fun bind(model: LineupPlayerModel) {
        this.playerId = model.playerId
        binding.jerseyNumber.text = model.jerseyNumber
        binding.playerName.text = model.playerName
        binding.playerPosition.text = model.position
        binding.icons.text = model.iconString
    }
}
