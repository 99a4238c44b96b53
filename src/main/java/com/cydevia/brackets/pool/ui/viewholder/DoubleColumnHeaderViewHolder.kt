/*
 * Inflates a two-label column header row for a RecyclerView and fills both labels from a
 * DoubleColumnHeaderModel each time the holder is bound.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.ui.model.DoubleColumnHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeDoubleColumnHeaderBinding

class DoubleColumnHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The binding wraps the already inflated itemView, so bind only reassigns text and never
     * inflates again.
     */
    private val binding = PoolHomeDoubleColumnHeaderBinding.bind(itemView)

    /**
     * Set the text values
     */
    fun bind(model: DoubleColumnHeaderModel) {
        binding.column1Label.text = model.column1Label
        binding.column2Label.text = model.column2Label
    }

    /**
     * The public type and the private layout hold the same layout id, so type names the layout
     * this holder inflates only while both are changed together.
     */
    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_double_column_header
        @LayoutRes
        private val layout = R.layout.pool_home_double_column_header
    }
}
