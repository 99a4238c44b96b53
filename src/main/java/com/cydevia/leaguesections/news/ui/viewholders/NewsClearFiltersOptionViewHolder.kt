/*
 * Inflates the clear-filters row in the news filter list. Clicks on its view are forwarded to
 * onClearOptionClicked, and the row has no bind step or per-item state.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsFilterClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsClearFiltersItemBinding

class NewsClearFiltersOptionViewHolder(
        parent: ViewGroup,
        filterListener: INewsFilterClickListener,
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
        )
) {
    private val binding = NewsClearFiltersItemBinding.bind(itemView)

    init {
        binding.newsClearFilters.setOnClickListener {
            filterListener.onClearOptionClicked()
        }
    }

    companion object {
        private val layout = R.layout.news_clear_filters_item
        @JvmField
        val type = layout
    }
}
