/*
 * Row for one search suggestion. The constructor inflates the item layout into the parent without
 * attaching it, and bind shows the title and sends taps to the listener.
 */
package com.cydevia.settings.debug.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R
import com.cysario.sclib.databinding.SuggestionItemViewBinding

internal class SuggestionViewHolder(
    parent: ViewGroup,
    private val suggestionItemSelectionListener: SuggestionItemSelectionListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = SuggestionItemViewBinding.bind(itemView)

    // Updates the view with the data model
    fun bind(model: SuggestionModel) {
        binding.suggestionItemText.text = model.title
        // The click listener is set again on every bind, so a recycled row reports its current
        // model.
        binding.suggestionItemText.setOnClickListener {
            suggestionItemSelectionListener.onSuggestionClicked(model)
        }
    }

    companion object {
        /**
         * Equals the layout id and is exposed as a static field for Java callers.
         */
        @JvmField
        val type = R.layout.suggestion_item_view
        private val layout = R.layout.suggestion_item_view
    }
}
