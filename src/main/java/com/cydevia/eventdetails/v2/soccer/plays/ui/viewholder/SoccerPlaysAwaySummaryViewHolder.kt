/*
 * Shows one away-side soccer play as a row with an icon, the minute and the player name, and
 * passes taps on the row to the supplied player listener. The holder inflates its layout once.
 * bind saves the play's player id and name in fields. The click listener, set up once in init,
 * reads those fields when the row is tapped.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlaysSummaryItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerPlaysSummaryAwayBinding

class SoccerPlaysAwaySummaryViewHolder(
        parent: ViewGroup,
        private val onPlayerClickedListener: OnPlayerClickedListener
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.soccer_plays_summary_away
        /**
         * Same value as the layout id, so it can serve as this row's view type.
         */
        val type = R.layout.soccer_plays_summary_away
    }

    private var playerId: Int? = null
    private var playerName: String? = null

    private val binding: SoccerPlaysSummaryAwayBinding = SoccerPlaysSummaryAwayBinding.bind(itemView)

    init {
        // The listener is attached once, but it reads the fields at tap time. A tapped row
        // therefore reports whichever play was bound last. If that play has no player id, the tap
        // is ignored.
        itemView.setOnClickListener {
            playerId?.let { onPlayerClickedListener.onPlayerClicked(it, playerName) }
        }
    }

    /**
     * Both player fields are overwritten on every bind, so a recycled row never reports the player
     * of an earlier play.
     */
    fun bind(model: SoccerPlaysSummaryItem) {
        playerId = model.playerId
        playerName = model.playerName
        binding.icon.setImageResource(model.iconResId)
        binding.minute.text = model.minute
        binding.name.text = model.playerName
    }
}
