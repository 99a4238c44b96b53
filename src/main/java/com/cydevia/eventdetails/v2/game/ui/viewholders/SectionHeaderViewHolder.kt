/*
 * Shows a section header label in the game details list, with the layout id serving as its view
 * type.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsSectionHeaderBinding

class SectionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    private val binding: GameDetailsSectionHeaderBinding

    init {
        binding = GameDetailsSectionHeaderBinding.bind(itemView)
    }

    fun bind(model: SectionHeaderModel) {
        // The label is handed to setText as is, so it may be a string resource id or plain text,
        // depending on the model type.
        binding.sectionHeaderText.setText(model.label)
    }

    companion object {
        private val layout: Int = R.layout.game_details_section_header

        fun getType(): Int {
            return layout
        }
    }
}
