package com.cydevia.leaguesections.picks.more.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.picks.more.ui.model.PicksLockedCard
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreEmptyMessageModel
import com.cydevia.leaguesections.picks.more.ui.model.PicksUnlockedCard
import com.cydevia.leaguesections.picks.more.ui.viewholder.PicksLockedCardViewHolder
import com.cydevia.leaguesections.picks.more.ui.viewholder.PicksMoreEmptyMessageViewHolder
import com.cydevia.leaguesections.picks.more.ui.viewholder.PicksUnlockedCardViewHolder
import com.cydevia.leaguesections.picks.ui.model.PicksCardListener

/**
 * Adapter for the pick cards. onClearFiltersClickedListener goes only to the empty-message holder;
 * both card holders share picksCardListener.
 */
class PicksMoreListAdapter(private val picksCardListener: PicksCardListener,
                           private val onClearFiltersClickedListener: View.OnClickListener) : ListAdapter<IPicksMoreItem, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * callback runs once the new list is committed, after the diff finishes. It also runs when the
     * list is unchanged.
     */
    fun setDataList(dataList: PicksMoreDataList, callback: () -> Unit) {
        submitList(dataList.items) { callback() }
    }

    /**
     * View types come from each holder's type constant. These must be distinct, since
     * onCreateViewHolder maps them back to holders.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PicksLockedCard    -> PicksLockedCardViewHolder.type
            is PicksUnlockedCard  -> PicksUnlockedCardViewHolder.type
            is PicksMoreEmptyMessageModel -> PicksMoreEmptyMessageViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PicksLockedCardViewHolder.type -> PicksLockedCardViewHolder(parent, picksCardListener)
            PicksUnlockedCardViewHolder.type -> PicksUnlockedCardViewHolder(parent, picksCardListener)
            PicksMoreEmptyMessageViewHolder.type -> PicksMoreEmptyMessageViewHolder(parent, onClearFiltersClickedListener)
            else     -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each item class with its
     * holder. A mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (holder) {
                is PicksLockedCardViewHolder -> holder.bind(item as PicksLockedCard)
                is PicksUnlockedCardViewHolder -> holder.bind(item as PicksUnlockedCard)
                is PicksMoreEmptyMessageViewHolder -> holder.bind(item as PicksMoreEmptyMessageModel)
            }
        }
    }
}

/**
 * Identity and content checks are delegated to each item's IDiffCompare methods. areContentsSame
 * is consulted only for pairs that areItemsSame already matched.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksMoreItem>() {
    /**
     * Called to check whether two objects represent the same item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     * <p>
     * Note: `null` items in the list are assumed to be the same as another `null`
     * item and are assumed to not be the same as a non-`null` item. This callback will
     * not be invoked for either of those cases.
     *
     * @param oldItem     The item in the old list.
     * @param newItem     The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     *
     * @see .areContentsTheSame
     */
    override fun areItemsTheSame(oldItem: IPicksMoreItem, newItem: IPicksMoreItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    /**
     * Called to check whether two items have the same data.
     * <p>
     * This information is used to detect if the contents of an item have changed.
     * <p>
     * This method to check equality instead of [Object.equals][Object.equals] so that you can change its behavior depending on your UI.
     * For example, if you are using DiffUtil with a [ ][androidx.recyclerview.widget.RecyclerView.Adapter], you should
     * return whether the items' visual representations are the same.
     * <p>
     * This method is called only if [.areItemsTheSame] returns
     * `true` for these items.
     * Note: Two `null` items are assumed to represent the same contents. This callback
     * will not be invoked for this case.
     *
     * @param oldItem     The item in the old list.
     * @param newItem     The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     *
     * @see .areItemsTheSame
     */
    override fun areContentsTheSame(oldItem: IPicksMoreItem, newItem: IPicksMoreItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
