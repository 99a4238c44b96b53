/*
 * Inflates a clear-filters row that binds no data; tapping anywhere on its item view calls
 * onFiltersCleared on the listener passed at construction.
 */
package com.cydevia.leaguesections.picks.more.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.picks.more.ui.PicksMoreFilterClickedListener
import com.cysario.sclib.R

/**
 * View Holder that shows the clear filters button
 *
 */
internal class ClearFilterViewHolder(parent: ViewGroup,
                                     private val filterSelectedListener: PicksMoreFilterClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    init {
        itemView.setOnClickListener {
            filterSelectedListener.onFiltersCleared()
        }
    }

    companion object {
        /**
         * The layout id doubles as the view type, so types stay distinct between holders as long
         * as their layouts differ.
         */
        private val layout = R.layout.news_clear_filters_item
        @JvmField
        val type: Int = layout
    }
}
