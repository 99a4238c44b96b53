/*
 * Recycler adapter for suggestion rows. Every row is a SuggestionViewHolder that shares the one
 * selection listener, and setList swaps in a new list.
 */
package com.cydevia.settings.debug.search

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

internal class SuggestionsAdapter(private val suggestionItemSelectionListener: SuggestionItemSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var suggestions: List<SuggestionModel> = ArrayList()

    fun setList(list: List<SuggestionModel>) {
        suggestions = list
        // The whole list is redrawn on each update, with no item-level diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestionViewHolder(parent, suggestionItemSelectionListener)
    }

    override fun getItemCount(): Int = suggestions.size

    /**
     * This cast holds because onCreateViewHolder only ever creates SuggestionViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestionViewHolder).bind(suggestions[position])
    }
}
