/*
 * A view holder that inflates default_filter_option_holder, shows a filter option's label, shows a
 * check mark when that option is the default, and reports clicks as the option's id. The click
 * listener is attached once in init, while bind replaces the current option. A recycled holder
 * therefore reports the option it was last bound to.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.ui.defaultfilter.IDefaultFilterClickListener
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DefaultFilterOptionHolderBinding

class DefaultLeaguePreferencesFilterViewHolder(
        parent: ViewGroup,
        defaultFilterClickedListener: IDefaultFilterClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Null until bind runs; a click before that does nothing.
     */
    var option: NewsFilterOption? = null

    val binding: DefaultFilterOptionHolderBinding = DefaultFilterOptionHolderBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            option?.let {
                defaultFilterClickedListener.onFilterClicked(it.id)
            }
        }
    }

    fun bind(filter: NewsFilterOption) {
        this.option = filter
        binding.defaultFilterOptionLabel.text = filter.label
        // INVISIBLE hides the check but still reserves its layout space.
        binding.defaultFilterCheck.visibility = if (filter.isDefault) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private val layout = R.layout.default_filter_option_holder
        /**
         * The layout resource id doubles as the adapter view type.
         */
        val type = R.layout.default_filter_option_holder
    }
}
