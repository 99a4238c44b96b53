/*
 * Inflates the table row header layout, wraps it in its generated binding and copies a header
 * model's label into the single text view; the layout's resource id doubles as the static type
 * value.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreTableRowHeaderItemBinding

class TableHeaderViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = BaseballBoxscoreTableRowHeaderItemBinding.bind(itemView)
    /**
     * The text is overwritten on every call, so a recycled holder never keeps a previous row's
     * label.
     */
    fun bind(headerModel: TableHeaderModel) {
        binding.tableRowHeaderText.setText(headerModel.label)
    }

    companion object {
        @JvmField
        val type = R.layout.baseball_boxscore_table_row_header_item
        private val layout = type
    }
}
