/*
 * Hosts a nested RecyclerView that lists favorite teams. The item decoration and
 * FavoriteTeamsListAdapter are attached once in init, and each bind only hands the new team list
 * to that adapter.
 */
package com.cydevia.leaguesections.home.following.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.following.ui.adapter.FavoriteTeamsListAdapter
import com.cydevia.leaguesections.home.following.ui.decoration.FavoriteTeamsItemDecoration
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsUiModel
import com.cydevia.leaguesections.home.following.ui.model.OnHomeFavoriteTeamsClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeFollowingFavoriteTeamsBinding

class FavoriteTeamsViewHolder(
    parent: ViewGroup,
    onHomeFavoriteTeamsClickListener: OnHomeFavoriteTeamsClickListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = HomeFollowingFavoriteTeamsBinding.bind(itemView)

    /**
     * Each holder has one adapter, built with the same click listener, so taps on nested team
     * items reach the same listener as the outer rows.
     */
    private val adapter = FavoriteTeamsListAdapter(onHomeFavoriteTeamsClickListener)

    init {
        binding.favoriteTeamsRecyclerView.addItemDecoration(FavoriteTeamsItemDecoration(itemView.context))
        binding.favoriteTeamsRecyclerView.adapter = adapter
    }

    fun bind(model: FavoriteTeamsUiModel) {
        adapter.setItems(model.teams)

        // If the adapter's item count doesn't match the new teams yet, invalidate the item decorations on a later pass.
        if (adapter.currentList.size != model.teams.size) {
            // Posting defers the invalidation to a later pass, after the adapter's list may have
            // caught up. Decorations that depend on item positions or counts are then measured
            // again against the new list.
            binding.favoriteTeamsRecyclerView.post {
                binding.favoriteTeamsRecyclerView.invalidateItemDecorations()
            }
        }
    }

    companion object {
        private val layout = R.layout.home_following_favorite_teams
        val type = layout
    }
}
