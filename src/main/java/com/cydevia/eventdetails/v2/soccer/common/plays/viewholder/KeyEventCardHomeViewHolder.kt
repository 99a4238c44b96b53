/*
 * Inflates the home-side card row from a KeyEventCardModel, showing minute, card image and player
 * name. A single click listener on the background, created in init, reports the player from the
 * most recent bind, so rebinding a recycled holder changes what a tap reports. Taps before the
 * first bind are ignored.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventCardModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventCardHomeBinding

class KeyEventCardHomeViewHolder(
    parent: ViewGroup,
    private val onPlayerClickedListener: OnPlayerClickedListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding = KeyEventCardHomeBinding.bind(itemView)

    /**
     * Null until bind runs; the click handler checks it so an unbound row sends no callback.
     */
    private var player: KeyEventCardModel? = null

    init {
        binding.background.setOnClickListener {
            player?.let {
                onPlayerClickedListener.onPlayerClicked(it.playerId, it.playerFullName)
            }
        }
    }

    fun bind(model: KeyEventCardModel) {
        player = model
        binding.minute.text = model.displayMinute
        // The dimension resource is turned into pixels here because minWidth expects a pixel
        // count.
        binding.minute.minWidth = binding.minute.resources.getDimensionPixelSize(model.minuteTextViewMinWidthRes)
        binding.card.setImageResource(model.cardDrawableResource)
        binding.playerName.text = model.playerFullName
    }

    companion object {
        /**
         * Gives the layout id as the view type, which keeps types distinct as long as layouts
         * differ.
         */
        val type: Int
            @LayoutRes get() = layout

        @LayoutRes
        private val layout = R.layout.key_event_card_home
    }
}
