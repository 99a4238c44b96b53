/*
 * Row holder that inflates its layout from the parent's context without attaching it, then fills a
 * TextView from HideShowDescriptionModel on each bind call.
 */
package com.cydevia.games.common.hideshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.games.common.hideshow.ui.model.HideShowDescriptionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HideshowDescriptionBinding

class HideShowDescriptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HideshowDescriptionBinding.bind(itemView)

    companion object {
        private val layout = R.layout.hideshow_description
        // The public view type is the layout resource id, so it differs from other layouts' types.
        val type = layout
    }

    fun bind(model: HideShowDescriptionModel) {
        binding.description.setText(model.description)
    }
}
