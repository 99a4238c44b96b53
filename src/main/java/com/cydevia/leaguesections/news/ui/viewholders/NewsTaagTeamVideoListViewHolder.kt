/*
 * Row holding a nested list of team videos. Construction attaches an adapter that carries the
 * optional video click listener, plus a horizontal spacing decoration. bind submits the model's
 * videos to that adapter, so a recycled holder reuses the same adapter and decoration.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.adapters.NewsTaagTeamVideoListAdapter
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamVideoListModel
import com.cydevia.leaguesections.news.ui.model.OnTaagTeamVideoClickedListener
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagTeamVideoListBinding

class NewsTaagTeamVideoListViewHolder(parent: ViewGroup, onTaagTeamVideoClickedListener: OnTaagTeamVideoClickedListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = NewsTaagTeamVideoListBinding.bind(itemView)
    private val adapter = NewsTaagTeamVideoListAdapter(onTaagTeamVideoClickedListener)

    init {
        binding.taagTeamVideoListRecyclerView.adapter = adapter
        // getDimension returns the spacing_50 resource in pixels as a float, which becomes the gap
        // used by HorizontalListSpacingItem. The decoration is added only once, in init.
        binding.taagTeamVideoListRecyclerView.addItemDecoration(HorizontalListSpacingItem(itemView.context.resources.getDimension(R.dimen.spacing_50)))
    }

    fun bind(model: NewsTaagTeamVideoListModel) {
        // Rebinding replaces the previous video list in the same adapter rather than creating a
        // new one.
        adapter.submitList(model.videos)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.news_taag_team_video_list
        val type = layout

    }

}
