/*
 * Inflates a row that shows only a title for an empty picks tab. bind sets that title from the
 * model and nothing else, and the holder keeps no state between binds.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.picks.ui.model.PicksTabEmptyMessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabEmptyMessageItemBinding

class PicksTabEmptyMessageViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_tab_empty_message_item
        /**
         * The layout resource id also serves as this row's view type.
         */
        val type = layout
    }

    private val binding = PicksTabEmptyMessageItemBinding.bind(itemView)

    fun bind(model: PicksTabEmptyMessageModel) {
        binding.picksTabEmptyMessageTitle.setText(model.title)
    }
}
