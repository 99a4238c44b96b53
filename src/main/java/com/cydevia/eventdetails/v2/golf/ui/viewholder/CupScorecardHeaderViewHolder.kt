/*
 * Shows the header row of a cup scorecard. It binds the header cell once and passes each whole
 * model to a CupScorecardHeaderController.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.compose.CupScorecardHeaderController
import com.cydevia.eventdetails.v2.golf.ui.model.CupScorecardHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CupScorecardHeaderCellBinding

class CupScorecardHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = CupScorecardHeaderCellBinding.bind(itemView)
    private val controller = CupScorecardHeaderController(binding.root)

    companion object {
        // The view type reuses the layout resource id instead of a generated one. It stays fixed
        // because it is read from resources.
        val type = R.layout.cup_scorecard_header_cell
        val layout = R.layout.cup_scorecard_header_cell
    }

    fun bind(model: CupScorecardHeaderModel) {
        // Unlike the match holders, this passes the full model to the controller, not a ui
        // sub-object.
        controller.setModel(model)
    }
}
