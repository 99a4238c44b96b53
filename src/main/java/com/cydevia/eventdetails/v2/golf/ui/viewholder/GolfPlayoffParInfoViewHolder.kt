/*
 * Shows the playoff par values as a row of text views inside parInfoLayout, one per string in
 * playoffParValues. bind reuses the existing children by index and inflates
 * golf_playoff_header_value for any that are missing. It then trims extra children, so the child
 * count always matches the list size.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffParInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfPlayoffParCellBinding

class GolfPlayoffParInfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.golf_playoff_par_cell

        val type = layout
    }

    private val binding = GolfPlayoffParCellBinding.bind(itemView)

    fun bind(parInfoModel: GolfPlayoffParInfoModel) {
        // Reuse existing child views where possible, inflating new ones as needed
        parInfoModel.playoffParValues.forEachIndexed { index, s ->
            val view = (binding.parInfoLayout.getChildAt(index) as? TextView) ?: LayoutInflater.from(itemView.context)
                .inflate(R.layout.golf_playoff_header_value, binding.parInfoLayout, false).apply {
                    (this as TextView).text = s
                    binding.parInfoLayout.addView(this)
                } as TextView
            view.text = s
        }
        // Trimming starts from the last child. For example, 4 children and 2 values removes index
        // 3, then index 2. An empty list clears the layout.
        while (binding.parInfoLayout.childCount > parInfoModel.playoffParValues.size) {
            binding.parInfoLayout.removeViewAt(binding.parInfoLayout.childCount - 1)
        }
    }
}
