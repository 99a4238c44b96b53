/*
 * Inflates the fill-header layout and, on each bind, sets its label text from the model. `type`
 * exposes the id of the same layout the constructor inflates.
 */
package com.cydevia.brackets.entry.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.entry.ui.model.BracketFillHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsFillHeaderBinding

class BracketFillHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = BracketsFillHeaderBinding.bind(itemView)

    fun bind(model: BracketFillHeader) {
        binding.headerLabel.setText(model.label)
    }

    companion object {
        private val layout = R.layout.brackets_fill_header
        val type = layout
    }
}
