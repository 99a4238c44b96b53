/*
 * Binds the create-pool header row by setting its single text view to the model's title each time
 * the adapter binds it.
 */
package com.cydevia.pickem.createpool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemCreatePoolHeaderViewBinding

internal class PickemCreatePoolHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemCreatePoolHeaderViewBinding.bind(itemView)

    fun bind(model: PickemCreatePoolHeaderModel) {
        binding.pickemCreatePoolHeader.text = model.getTitle()
    }

    companion object {
        private val layout: Int = R.layout.pickem_create_pool_header_view
        /**
         * The view type is the layout resource id, the same scheme the other create-pool holders
         * use.
         */
        val type: Int = layout
    }
}
