/*
 * Shows a fourball cup match row in a RecyclerView. The binding and its CupFoursMatchController
 * are built once per holder and reused for every bind.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.compose.CupFoursMatchController
import com.cydevia.eventdetails.v2.golf.ui.model.CupFourballMatchModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CupMatchCellBinding

class CupFourballMatchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = CupMatchCellBinding.bind(itemView)
    private val controller = CupFoursMatchController(binding.root)

    companion object {
        // The id is generated once, when the class loads. This keeps the view type apart from the
        // foursome and single holders, which inflate the same layout.
        val type = View.generateViewId()
        val layout = R.layout.cup_match_cell
    }

    fun bind(model: CupFourballMatchModel) {
        // Only the ui part of the model reaches the controller, which updates the existing views.
        controller.setModel(model.ui)
    }
}
