/*
 * Shows a single message text in the game details list, using the layout id as its view type.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsMessageItemBinding

class MessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    private val binding: GameDetailsMessageItemBinding = GameDetailsMessageItemBinding.bind(itemView)

    fun bind(model: MessageModel) {
        binding.messageView.setText(model.message)
    }

    companion object {
        private val layout: Int = R.layout.game_details_message_item

        /**
         * Exposed as a plain static field for Java callers, and it has the same value as layout.
         */
        @JvmField
        val type: Int = R.layout.game_details_message_item
    }
}
