/*
 * Inflates a subscriber-content header row and fills its title and subtitle in bind. It keeps no
 * state and sets no listeners, so each bind fully determines what the row shows.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.picks.ui.model.PicksTabSubscriberContentHeaderModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabSubscriberContentHeaderItemBinding

class PicksTabSubscriberContentHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_tab_subscriber_content_header_item
        val type = layout
    }

    private val binding = PicksTabSubscriberContentHeaderItemBinding.bind(itemView)

    fun bind(model: PicksTabSubscriberContentHeaderModel) {
        binding.apply {
            picksTabHeaderTitle.setText(model.title)
            // The model's subtitle goes into the description view through setTextOrGone, while the
            // title uses plain setText.
            this.picksTabHeaderDescription.setTextOrGone(model.subtitle)
        }
    }
}
