/*
 * Shows one home-side penalty shootout attempt as a RecyclerView row inflated from
 * key_event_shootout_attempt_home. Each bind replaces the stored model and redraws the name, the
 * score text and the made-or-missed icon and background from attemptMade. The click listener is
 * attached once in init and passes the stored model's player id and full name, so a recycled
 * holder always reports its current player.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventShootoutAttemptModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventShootoutAttemptHomeBinding

class KeyEventShootoutAttemptHomeViewHolder(
    parent: ViewGroup,
    private val onPlayerClickedListener: OnPlayerClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = KeyEventShootoutAttemptHomeBinding.bind(itemView)
    /**
     * This stays null until bind runs, and until then taps are ignored.
     */
    private var player: KeyEventShootoutAttemptModel? = null

    init {
        binding.background.setOnClickListener {
            player?.let {
                onPlayerClickedListener.onPlayerClicked(it.playerId, player?.playerFullName)
            }
        }
    }

    fun bind(model: KeyEventShootoutAttemptModel) {
        player = model

        binding.apply {
            playerName.text = model.playerNameAndShootoutScore

            checkmark.setBackgroundResource(
                if (model.attemptMade) R.drawable.soccer_key_event_shootout_positive else R.drawable.soccer_key_event_shootout_negative
            )
            checkmark.setImageResource(if (model.attemptMade) R.drawable.ic_soccer_pk_checkmark else R.drawable.ic_soccer_pk_x)
        }
    }

    companion object {
        private val layout = R.layout.key_event_shootout_attempt_home
        /**
         * The layout id doubles as the view type for this row.
         */
        val type = layout
    }
}
