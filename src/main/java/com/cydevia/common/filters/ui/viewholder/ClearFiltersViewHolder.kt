/*
 * Inflates the clear-filters row into a RecyclerView item and forwards taps on its clear button to
 * the optional listener's onClearOptionClicked. The companion's layout id also serves as the
 * adapter view type.
 */
package com.cydevia.common.filters.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsClearFiltersItemBinding

class ClearFiltersViewHolder(parent: ViewGroup, filterListener: IFilterClickListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    private val binding = NewsClearFiltersItemBinding.bind(itemView)

    init {
        binding.newsClearFilters.setOnClickListener {
            filterListener?.onClearOptionClicked()
        }
    }

    companion object {
        @LayoutRes
        val layout = R.layout.clear_filters_item

        /**
         * The view type reuses the layout resource id, so it differs from other holders that
         * follow the same convention.
         */
        @JvmStatic
        val type = layout
    }
}
