/*
 * Header row above recent searches with a clear action. It has no `bind` method; the only behavior
 * is a click handler installed at construction. On a tap, the handler sends the listener the
 * header title and the localized clear label.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreClearRecentSearchItemBinding

class MoreClearRecentSearchViewHolder(parent: ViewGroup, titleActionHeaderListener: TitleActionHeaderListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.more_clear_recent_search_item
        @JvmField
        val type = layout
    }

    private val binding: MoreClearRecentSearchItemBinding = MoreClearRecentSearchItemBinding.bind(itemView)

    init {
        binding.recentHeaderAction.setOnClickListener {
            // The title text is read at tap time, so it reflects the view's current text rather
            // than its text at construction.
            titleActionHeaderListener.onActionClicked(binding.recentHeaderTitle.text.toString(), itemView.context.getString(R.string.more_tab_clear))
        }
    }
}
