/*
 * Inflates the simple header layout into its parent without attaching it, holds the generated view
 * binding, and on each bind call copies the model's label into the header text view.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.pool.ui.model.SimpleHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeSimpleHeaderBinding

class SimpleHeaderViewHolder (parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent,false)) {
    private val binding = PoolHomeSimpleHeaderBinding.bind(itemView)
    companion object {
        private val layout = R.layout.pool_home_simple_header
        // The view type reuses the layout resource id, so an adapter can match this holder by that
        // id.
        val type = layout
    }
    fun bind(model: SimpleHeaderModel) {
        binding.simpleHeaderLabel.text = model.label
    }
}
