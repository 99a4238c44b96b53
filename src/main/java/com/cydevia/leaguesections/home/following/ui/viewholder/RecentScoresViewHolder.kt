/*
 * Hosts a nested RecyclerView of recent games. RecentScoresItemDecoration and
 * RecentScoresListAdapter are attached once when the holder is created. Each bind only passes the
 * model's games to that adapter.
 */
package com.cydevia.leaguesections.home.following.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.home.following.ui.adapter.RecentScoresListAdapter
import com.cydevia.leaguesections.home.following.ui.decoration.RecentScoresItemDecoration
import com.cydevia.leaguesections.home.following.ui.model.RecentScoresUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeFollowingRecentGamesBinding

class RecentScoresViewHolder(
    parent: ViewGroup,
    scoreSelectedListener: IScoreSelectedListener?,
    onHighlightClickedListener: OnHighlightClickedListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = HomeFollowingRecentGamesBinding.bind(itemView)

    private val adapter = RecentScoresListAdapter(scoreSelectedListener, onHighlightClickedListener)

    init {
        binding.recentGamesRecyclerView.addItemDecoration(RecentScoresItemDecoration(itemView.context))
        binding.recentGamesRecyclerView.adapter = adapter
    }

    fun bind(model: RecentScoresUiModel) {
        // The adapter's items are replaced on every bind. Unlike the favorite-teams holder, no
        // item decorations are invalidated afterwards.
        adapter.setItems(model.games)
    }

    companion object {
        private val layout = R.layout.home_following_recent_games
        val type = layout
    }
}
