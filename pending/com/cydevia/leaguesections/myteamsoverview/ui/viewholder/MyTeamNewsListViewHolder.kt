/*
 * Hosts a nested list of news headlines inside one row. The holder creates its own
 * MyTeamNewsAdapter around the click listener and attaches it, with an item decoration, once at
 * construction; bind only hands the model's headline list to that adapter.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamNewsAdapter
import com.cydevia.leaguesections.myteamsoverview.ui.decoration.MyTeamNewsItemDecoration
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamNewsListModel
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.MyTeamNewsListItemBinding

class MyTeamNewsListViewHolder(parent: ViewGroup, newsHeadlineClickListener: INewsListItemSelectionListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
), LayoutContainer {

    private val binding = MyTeamNewsListItemBinding.bind(itemView)

    override val containerView: View? get() = itemView

    private val adapter = MyTeamNewsAdapter(newsHeadlineClickListener)

    init {
        binding.myTeamNewsListRecyclerView.adapter = adapter
        // Added here rather than in bind because each addItemDecoration call appends another
        // decoration, so adding on every rebind would stack them.
        binding.myTeamNewsListRecyclerView.addItemDecoration(MyTeamNewsItemDecoration())
    }

    fun bind(model: MyTeamNewsListModel) {
        adapter.list = model.newsHeadlines
    }

    companion object {
        /**
         * The layout ID doubles as the view-type value.
         */
        private val layout = R.layout.my_team_news_list_item

        @JvmField
        val type: Int = layout
    }
}
