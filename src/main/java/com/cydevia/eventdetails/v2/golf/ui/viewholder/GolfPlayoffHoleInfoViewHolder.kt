/*
 * Shows the playoff hole labels as a row of text views inside holeInfoLayout, one per string in
 * playoffHoles. bind reuses the existing children by index and inflates golf_playoff_header_value
 * for any that are missing. It then removes extra children from the end, so the child count always
 * ends up equal to the list size.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffHoleInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfPlayoffHoleInfoCellBinding

class GolfPlayoffHoleInfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.golf_playoff_hole_info_cell

        val type = layout
    }

    private val binding = GolfPlayoffHoleInfoCellBinding.bind(itemView)

    fun bind(holeInfoModel: GolfPlayoffHoleInfoModel) {
        // Reuse existing child views where possible, inflating new ones as needed
        holeInfoModel.playoffHoles.forEachIndexed { index, s ->
            val view = (binding.holeInfoLayout.getChildAt(index) as? TextView) ?: LayoutInflater.from(itemView.context)
                .inflate(R.layout.golf_playoff_header_value, binding.holeInfoLayout, false).apply {
                    (this as TextView).text = s
                    binding.holeInfoLayout.addView(this)
                } as TextView
            view.text = s
        }
        // Removing from the end keeps the kept children at their indexes. For example, 5 children
        // and 3 holes removes index 4, then index 3. An empty list removes every child.
        while (binding.holeInfoLayout.childCount > holeInfoModel.playoffHoles.size) {
            binding.holeInfoLayout.removeViewAt(binding.holeInfoLayout.childCount - 1)
        }
    }
}
