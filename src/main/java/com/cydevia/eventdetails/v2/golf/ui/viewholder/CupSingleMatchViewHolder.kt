/*
 * Shows a singles cup match row. It uses the shared match cell layout but drives it through
 * CupSingleMatchController instead of the fours controller.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.compose.CupSingleMatchController
import com.cydevia.eventdetails.v2.golf.ui.model.CupSingleMatchModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CupMatchCellBinding

class CupSingleMatchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = CupMatchCellBinding.bind(itemView)
    private val controller = CupSingleMatchController(binding.root)

    companion object {
        // A generated id keeps singles rows out of the fours holders' recycling pools, because all
        // of them inflate cup_match_cell.
        val type = View.generateViewId()
        val layout = R.layout.cup_match_cell
    }

    fun bind(model: CupSingleMatchModel) {
        controller.setModel(model.ui)
    }
}
