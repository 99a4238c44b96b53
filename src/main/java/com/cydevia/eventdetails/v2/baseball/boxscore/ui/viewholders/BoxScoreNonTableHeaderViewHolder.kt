/*
 * Inflates a single-text header row and sets its text to the model's headerName on each bind. The
 * binding is created once per holder, and the adapter uses the layout resource ID as this row's
 * view type.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreNonTableHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreNonTableHeaderItemBinding

class BoxScoreNonTableHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BaseballBoxscoreNonTableHeaderItemBinding.bind(itemView)

    fun bind(headerModel: BoxScoreNonTableHeader) {
        binding.nonTableHeaderText.text = headerModel.headerName
    }

    companion object {
        private val layout = R.layout.baseball_boxscore_non_table_header_item
        @JvmField val type = layout
    }

}
