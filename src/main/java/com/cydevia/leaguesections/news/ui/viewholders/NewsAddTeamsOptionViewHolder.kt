/*
 * Inflates the add-teams row in the news filter list. Its button forwards clicks to
 * onAddTeamsClicked. There is no bind method and no per-item state.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsFilterClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsAddTeamsFilterItemBinding

class NewsAddTeamsOptionViewHolder(
        parent: ViewGroup,
        filterListener: INewsFilterClickListener,
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
        )
) {
    private val binding = NewsAddTeamsFilterItemBinding.bind(itemView)

    init {
        binding.newsAddTeamsBtn.setOnClickListener {
            filterListener.onAddTeamsClicked()
        }
    }

    companion object {
        private val layout = R.layout.news_add_teams_filter_item
        @JvmField
        val type = layout
    }
}
