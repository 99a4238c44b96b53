/*
 * Holds the retry row of the manage-players list and passes a tap on its button to the listener's
 * onRetry. Its layout resource id is reused as the view type.
 */
package com.cydevia.brackets.manageplayers.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsManagePlayersRetryItemBinding

class BracketsManagePlayersRetryViewHolder(parent: ViewGroup, val listener: IBracketsManagePlayersClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsManagePlayersRetryItemBinding.bind(itemView)

    init {
        // Wired once when the holder is created; the handler reads the listener from the holder
        // when the button is tapped.
        binding.bracketsPoolManagePlayersRetryButton.setOnClickListener { onRetryClick(this@BracketsManagePlayersRetryViewHolder, it) }
    }

    companion object {
       @LayoutRes
       private val layout = R.layout.brackets_manage_players_retry_item

        @LayoutRes
        val type = layout

        private fun onRetryClick(holder: BracketsManagePlayersRetryViewHolder, view: View) {
            // With a null listener the tap has no effect.
            holder.listener?.onRetry()
        }
    }
}
