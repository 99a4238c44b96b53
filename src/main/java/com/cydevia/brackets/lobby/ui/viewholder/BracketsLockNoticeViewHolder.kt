/*
 * Shows a lock notice row whose only changing content is the lock time text from the model, with
 * no click handling.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.BracketsLockNotice
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsLockNoticeBinding

class BracketsLockNoticeViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsLockNoticeBinding.bind(itemView)

    fun bind(model: BracketsLockNotice) {
        // The text is replaced on each bind, so a recycled row never keeps an earlier item's lock
        // time.
        binding.bracketsLockTime.setText(model.lockTimeDisplay)
    }

    companion object {
        private val layout = R.layout.brackets_lock_notice
        val type = layout
    }
}
