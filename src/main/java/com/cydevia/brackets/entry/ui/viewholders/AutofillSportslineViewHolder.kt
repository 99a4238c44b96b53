/*
 * Inflates the autofill Sportsline row and shows its unlock-now text only to users who are not
 * subscribers. The click listener is attached once, at construction, and forwards taps to the
 * listener passed in. bind only switches visibility, so binding the same holder again never adds
 * another listener.
 */
package com.cydevia.brackets.entry.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.entry.ui.model.AutofillSportsline
import com.cydevia.brackets.entry.ui.model.OnSportsLineUnlockNowClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AutofillSportslineItemBinding

class AutofillSportslineViewHolder(
    parent: ViewGroup,
    private val onSportsLineUnlockNowClickedListener: OnSportsLineUnlockNowClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        @JvmField
        val type = R.layout.autofill_sportsline_item
        private val layout = R.layout.autofill_sportsline_item
    }

    private val binding = AutofillSportslineItemBinding.bind(itemView)

    init {
        binding.autofillUnlockNowText.setOnClickListener {
            onSportsLineUnlockNowClickedListener.onUnlockNowClicked()
        }
    }

    fun bind(model: AutofillSportsline) {
        // GONE also removes the text's space from the layout, not just its drawing.
        binding.autofillUnlockNowText.visibility = if (model.isSubscriber) View.GONE else View.VISIBLE
    }
}
