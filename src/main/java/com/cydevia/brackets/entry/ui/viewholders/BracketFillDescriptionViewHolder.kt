/*
 * Inflates the fill-description layout and, on each bind, sets its one text view from the model's
 * description. `type` exposes the id of the layout this holder inflates.
 */
package com.cydevia.brackets.entry.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.entry.ui.model.BracketFillDescription
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsFillDescriptionBinding

class BracketFillDescriptionViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = BracketsFillDescriptionBinding.bind(itemView)

    fun bind(model: BracketFillDescription) {
        binding.description.setText(model.description)
    }

    companion object {
        private val layout = R.layout.brackets_fill_description
        val type = layout
    }
}
