/*
 * Shows an empty-state message with a refresh button in the picks list. The button's click handler
 * is set once at construction and forwards every tap to the error listener, with no item data.
 * bind only changes the message text.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.picks.ui.model.PicksEmptyMessageModel
import com.cydevia.leaguesections.picks.ui.model.PicksErrorClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.EmptyMessageWithRefreshBinding

class PicksEmptyMessageViewHolder(
        parent: ViewGroup,
        emptyActionClickedListener: PicksErrorClickListener
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.empty_message_with_refresh
        @JvmField
        val type = layout
    }

    val binding = EmptyMessageWithRefreshBinding.bind(itemView).apply {
        emptyMessageRefreshButton.setOnClickListener {
            // The tap is passed on without arguments, so the listener has to know on its own what
            // to reload.
            emptyActionClickedListener.onErrorActionButtonClicked()
        }
    }

    fun bind(emptyMessage: PicksEmptyMessageModel) {
        // Only the body text comes from the model; the button needs no per-item data.
        binding.emptyMessageBody.text = emptyMessage.description
    }
}
