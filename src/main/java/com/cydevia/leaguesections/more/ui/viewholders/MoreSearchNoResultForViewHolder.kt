/*
 * Displays the "no result" row for a search by writing the model's query into its text view; it
 * has no click handling.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreSearchNoResultForModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreSearchNoResultItemBinding

class MoreSearchNoResultForViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.more_search_no_result_item
        @JvmField
        val type = layout
    }

    private val binding: MoreSearchNoResultItemBinding = MoreSearchNoResultItemBinding.bind(itemView)

    fun bind(model: MoreSearchNoResultForModel) {
        // Nothing else is set, so the rest of the message comes from the layout itself.
        binding.moreSearchQuery.setText(model.query)
    }
}
