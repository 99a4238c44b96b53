/*
 * Renders the followed-teams row as a RecyclerView list with two kinds of cell, a team tile and an
 * "add" tile, both wired to the same click listener. Each item's model class picks a view type.
 * That type picks which view holder is created, and binding casts the item back to the model that
 * holder expects. List updates go through ListAdapter, whose diff asks each item whether it is the
 * same entry and has the same contents.
 */
package com.cydevia.leaguesections.home.following.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsAddUiModel
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsTeamUiModel
import com.cydevia.leaguesections.home.following.ui.model.OnHomeFavoriteTeamsClickListener
import com.cydevia.leaguesections.home.following.ui.viewholder.FavoriteTeamsAddViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.FavoriteTeamsTeamViewHolder

class FavoriteTeamsListAdapter(
    private val onHomeFavoriteTeamsClickListener: OnHomeFavoriteTeamsClickListener
) : ListAdapter<IFavoriteTeamsListItem, RecyclerView.ViewHolder>(favoriteTeamDiffCallback) {
    /**
     * Maps each item to its holder's type constant by model class. Any other implementation of
     * IFavoriteTeamsListItem throws here, on the first layout that reaches it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FavoriteTeamsTeamUiModel -> FavoriteTeamsTeamViewHolder.type
            is FavoriteTeamsAddUiModel -> FavoriteTeamsAddViewHolder.type
            else -> {
                throw IllegalStateException("Invalid item at $position")
            }
        }
    }

    /**
     * Both holders receive the adapter's single listener, so team taps and add taps are reported
     * to the same object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FavoriteTeamsTeamViewHolder.type -> {
                FavoriteTeamsTeamViewHolder(parent, onHomeFavoriteTeamsClickListener)
            }
            FavoriteTeamsAddViewHolder.type -> {
                FavoriteTeamsAddViewHolder(parent, onHomeFavoriteTeamsClickListener)
            }
            else -> {
                throw RuntimeException("$TAG: Invalid view type: $viewType")
            }
        }
    }

    /**
     * The casts rely on getItemViewType having created the holder for this item's class. Any other
     * holder type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            when (holder) {
                is FavoriteTeamsTeamViewHolder -> {
                    holder.bind(item as FavoriteTeamsTeamUiModel)
                }
                is FavoriteTeamsAddViewHolder -> {
                    holder.bind(item as FavoriteTeamsAddUiModel)
                }
            }
        }
    }

    /**
     * ListAdapter computes the diff against the previous list off the main thread and then applies
     * it.
     */
    fun setItems(items: List<IFavoriteTeamsListItem>) {
        submitList(items)
    }

    companion object {
        private const val TAG = "FavoriteTeamsListAdapter"
    }
}

/**
 * Both checks delegate to the old item, so each model decides for itself what counts as the same
 * entry and as unchanged content.
 */
private val favoriteTeamDiffCallback = object : DiffUtil.ItemCallback<IFavoriteTeamsListItem>() {
    override fun areItemsTheSame(oldItem: IFavoriteTeamsListItem, newItem: IFavoriteTeamsListItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IFavoriteTeamsListItem, newItem: IFavoriteTeamsListItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
