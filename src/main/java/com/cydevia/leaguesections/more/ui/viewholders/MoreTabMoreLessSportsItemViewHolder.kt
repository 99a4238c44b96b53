/*
 * Renders a single toggle button and reports taps, with the button's title, to a
 * MoreTabMoreLessSportsItemClickListener. bind copies the model title both into the field read by
 * the click handler and onto the button text, so the reported string matches what the button
 * shows.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreTabMoreLessSportsItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTabMoreLessSportsItemModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabMoreLessSportsItemBinding

class MoreTabMoreLessSportsItemViewHolder(
    parent: ViewGroup,
    moreLessSportsItemClickListener: MoreTabMoreLessSportsItemClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MoreTabMoreLessSportsItemBinding.bind(itemView)
    /**
     * Null until bind runs. Until then a tap reports nothing.
     */
    private var title: String? = null

    init {
        binding.moreLessSportsBtn.setOnClickListener {
            title?.let { itemTitle ->
                moreLessSportsItemClickListener.onMoreLessSportsItemClicked(itemTitle)
            }
        }
    }

    fun bind(model: MoreTabMoreLessSportsItemModel) {
        title = model.title
        binding.moreLessSportsBtn.text = model.title
    }

    companion object {
        private val layout = R.layout.more_tab_more_less_sports_item
        /**
         * The view type reuses the layout resource ID.
         */
        val type = layout
    }
}
