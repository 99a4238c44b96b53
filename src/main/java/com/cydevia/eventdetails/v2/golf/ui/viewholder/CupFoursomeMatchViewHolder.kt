/*
 * Shows a foursome cup match row. It shares the match cell layout and the CupFoursMatchController
 * with the fourball holder and differs only in the model type it accepts.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.compose.CupFoursMatchController
import com.cydevia.eventdetails.v2.golf.ui.model.CupFoursomeMatchModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CupMatchCellBinding

class CupFoursomeMatchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = CupMatchCellBinding.bind(itemView)
    private val controller = CupFoursMatchController(binding.root)

    companion object {
        // This is a separate generated id, so a RecyclerView keeps foursome rows in their own
        // recycling pool even though the layout is the same.
        val type = View.generateViewId()
        val layout = R.layout.cup_match_cell
    }

    fun bind(model: CupFoursomeMatchModel) {
        controller.setModel(model.ui)
    }
}
