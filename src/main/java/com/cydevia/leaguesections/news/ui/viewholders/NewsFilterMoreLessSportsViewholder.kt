/*
 * Renders the row that expands or collapses the list of sport filters and reports the row's
 * current state to the filter listener when its text is tapped. The click handler is attached once
 * in init and reads isMoreSportsAvailable, which only bind sets. A tap before the first bind
 * therefore does nothing. Each bind sets the label, stores the flag and points a chevron in the
 * matching direction.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsFilterClickListener
import com.cydevia.leaguesections.news.ui.model.NewsFilterMoreLessSports
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsFilterMoreLessSportsItemBinding

class NewsFilterMoreLessSportsViewholder(
    parent: ViewGroup,
    filterListener: INewsFilterClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    companion object {
        private const val layout = R.layout.news_filter_more_less_sports_item
        const val type = layout
    }

    private val binding = NewsFilterMoreLessSportsItemBinding.bind(itemView)
    /**
     * Null until the first bind; the click handler passes the flag to onMoreLessSportsClicked only
     * once it is non-null.
     */
    private var isMoreSportsAvailable: Boolean? = null

    init {
        binding.moreLessSportsText.setOnClickListener {
            isMoreSportsAvailable?.let {
                filterListener.onMoreLessSportsClicked(it)
            }
        }
    }

    fun bind(model: NewsFilterMoreLessSports) {
        binding.moreLessSportsText.apply {
            text = model.label
            isMoreSportsAvailable = model.isMoreSportsAvailable
            // The arguments are left, top, right and bottom, and 0 means no drawable there. With
            // more sports available, the chevron sits on the right and points right; otherwise it
            // sits on the left and points left.
            if (model.isMoreSportsAvailable) {
                this.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_action_chevron_right,
                    0
                )
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_chevron_left,
                    0,
                    0,
                    0
                )
            }
        }
    }
}
