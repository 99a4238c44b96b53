/*
 * Displays one line of description text as a row of a RecyclerView list, filling it from a
 * HideShowDescriptionModel each time the holder is bound.
 */
package com.cydevia.brackets.pool.hideshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.hideshow.ui.model.HideShowDescriptionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HideshowDescriptionBinding

class HideShowDescriptionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(HideShowDescriptionViewHolder.layout, parent, false)) {

    private val binding = HideshowDescriptionBinding.bind(itemView)

    fun bind(model: HideShowDescriptionModel) {
        binding.description.setText(model.description)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.hideshow_description

        /**
         * Equals the row's layout resource id, so it can serve as this holder's view type.
         */
        val type = layout
    }
}
