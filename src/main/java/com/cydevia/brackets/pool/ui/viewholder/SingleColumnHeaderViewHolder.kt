/*
 * Inflates the single-column header layout without attaching it to the parent, keeps the generated
 * binding, and sets the column label text from the model each time bind is called.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.pool.ui.model.SingleColumnHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomeSingleColumnHeaderBinding

class SingleColumnHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder (
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = PoolHomeSingleColumnHeaderBinding.bind(itemView)
    companion object {
        private val layout = R.layout.pool_home_single_column_header
        // The layout resource id doubles as the view type, giving an adapter one value to map back
        // to this holder.
        val type = layout
    }
    fun bind(model: SingleColumnHeaderModel) {
        binding.singleColumnLabel.text = model.label
    }

}
