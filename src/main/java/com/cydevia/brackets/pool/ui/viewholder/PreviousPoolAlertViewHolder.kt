/*
 * Shows a previous-pools alert row with a send button and forwards taps on that button to the
 * PreviousPoolAlertActionListener.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.ui.model.PreviousPoolAlertActionListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsPreviousPoolsViewholderBinding

class PreviousPoolAlertViewHolder(
    parent: ViewGroup,
    private val onPreviousPoolAlertActionListener: PreviousPoolAlertActionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: BracketsPreviousPoolsViewholderBinding = BracketsPreviousPoolsViewholderBinding.bind(itemView)

    init {
        binding.sendButton.setOnClickListener {
            onPreviousPoolAlertActionListener.onSendAlertClicked()
        }
    }

    /**
     * bind sets no views; it only tells the listener that the alert has loaded. The listener is
     * notified on every call, which can happen more than once for the same alert row.
     */
    fun bind() {
        onPreviousPoolAlertActionListener.onAlertLoaded()
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.brackets_previous_pools_viewholder
        @LayoutRes
        private val layout = R.layout.brackets_previous_pools_viewholder
    }
}
