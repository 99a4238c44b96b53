/*
 * Shows a playoff section header by copying the model's header text into the single text view of
 * its layout; it holds no other state and has no click handling.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfPlayoffHeaderCellBinding

class GolfPlayoffHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.golf_playoff_header_cell

        val type = layout
    }

    private val binding = GolfPlayoffHeaderCellBinding.bind(itemView)

    fun bind(golfPlayoffHeader: GolfPlayoffHeader) {
        binding.golfPlayoffHeader.text = golfPlayoffHeader.header
    }
}
