/*
 * Inflates and binds the default-filter row, showing the option's title and passing any tap on the
 * row to the listener's default-filter callback. Its view type is its layout resource id, which
 * the item decoration matches to draw a divider below the row.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferenceClickListener
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterDefaultOption
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LatestPreferenceDefaultBinding

class LatestPreferenceDefaultViewHolder(parent: ViewGroup, private val onLatestPreferenceClickedListener: ILatestPreferenceClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.latest_preference_default
        val type = layout
    }

    /**
     * Bound once to the inflated row, so a rebind after recycling only updates the label text.
     */
    private val binding: LatestPreferenceDefaultBinding = LatestPreferenceDefaultBinding.bind(itemView)
    init {
        itemView.setOnClickListener { onLatestPreferenceClickedListener.onDefaultFilterClicked() }
    }

    fun bind(model: NewsFilterDefaultOption) {
        binding.latestDefaultLabel.setText(model.defaultTitle)
    }
}
