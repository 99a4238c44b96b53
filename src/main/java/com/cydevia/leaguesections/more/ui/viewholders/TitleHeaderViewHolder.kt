/*
 * Plain title header row: the holder inflates the header layout into the parent without attaching
 * it, and `bind` copies the model's title into the header text view.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.TitleHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTitleHeaderItemBinding

class TitleHeaderViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                                        .inflate(layout, parent, false)) {
    private val binding = MoreTitleHeaderItemBinding.bind(itemView)

    companion object {
        private val layout = R.layout.more_title_header_item
        // The layout resource id doubles as the adapter view type, so each holder built this way
        // gets its own value.
        val type = layout
    }

    fun bind(model: TitleHeaderModel) {
        binding.headerTitle.text = model.title
    }
}
