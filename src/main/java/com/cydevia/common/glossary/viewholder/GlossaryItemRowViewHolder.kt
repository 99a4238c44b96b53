/*
 * View holder that inflates the glossary item row layout and writes a GlossaryItemRow's title and
 * description into the layout's two text views.
 */
package com.cydevia.common.glossary.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.glossary.model.GlossaryItemRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsGlossaryItemRowBinding

class GlossaryItemRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false)) {

    /**
     * Bound once from the inflated itemView, so bind() only sets text and does not look the views
     * up again.
     */
    val binding: StandingsGlossaryItemRowBinding = StandingsGlossaryItemRowBinding.bind(itemView)

    fun bind(item: GlossaryItemRow) {

        itemView.apply {
            binding.glossaryItemText.text = item.title
            binding.glossaryItemDesc.text = item.description

        }
    }

    companion object {
        private val layout = R.layout.standings_glossary_item_row
        @JvmStatic
        val type = layout
    }
}
