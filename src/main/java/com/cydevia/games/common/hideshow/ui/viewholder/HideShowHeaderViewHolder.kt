/*
 * Header row holder that inflates its layout and, on each bind, sets the title text and the
 * title's top padding from the model.
 */
package com.cydevia.games.common.hideshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.games.common.hideshow.ui.model.HideShowHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HideshowHeaderBinding

class HideShowHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HideshowHeaderBinding.bind(itemView)

    companion object {
        private val layout = R.layout.hideshow_header
        val type = layout
    }

    fun bind(model: HideShowHeaderModel) {
        // Top padding is either the extra-padding dimension or 0 and is set on every bind, so a
        // recycled view drops a previous row's padding; the other sides keep their current values.
        binding.title.setPadding(
            binding.title.paddingStart,
            if (model.hasExtraTopMargin) itemView.context.resources.getDimensionPixelSize(R.dimen.hideshow_header_extra_padding) else 0,
            binding.title.paddingEnd,
            binding.title.paddingBottom,
        )
        binding.title.setText(model.title)
    }
}
