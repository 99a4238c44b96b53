/*
 * Renders a HideShowDataList in a RecyclerView as three row kinds: headers, pools and
 * descriptions. getItemViewType maps each item's class to a view-holder type constant,
 * onCreateViewHolder maps that constant back to a holder, and onBindViewHolder casts the item to
 * the matching model. ListAdapter diffs new lists with the callback at the end of the file, which
 * defers to each item's own comparison methods. Only pool rows receive the click listener.
 */
package com.cydevia.games.common.hideshow.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.games.common.hideshow.ui.model.HideShowDescriptionModel
import com.cydevia.games.common.hideshow.ui.model.HideShowHeaderModel
import com.cydevia.games.common.hideshow.ui.model.HideShowPoolModel
import com.cydevia.games.common.hideshow.ui.model.OnHideShowPoolClickListener
import com.cydevia.games.common.hideshow.ui.viewholder.HideShowDescriptionViewHolder
import com.cydevia.games.common.hideshow.ui.viewholder.HideShowHeaderViewHolder
import com.cydevia.games.common.hideshow.ui.viewholder.HideShowPoolViewHolder

class HideShowPoolsListAdapter(private val onHideShowPoolClickListener: OnHideShowPoolClickListener) : ListAdapter<IHideShowItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * submitList diffs against the current list off the main thread, so rows whose items match
     * keep their views.
     */
    fun setDataList(dataList: HideShowDataList) = submitList(dataList.items)

    /**
     * viewType values come from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        HideShowHeaderViewHolder.type -> HideShowHeaderViewHolder(parent)
        HideShowPoolViewHolder.type -> HideShowPoolViewHolder(parent, onHideShowPoolClickListener)
        HideShowDescriptionViewHolder.type -> HideShowDescriptionViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    /**
     * Holder and item kinds agree because both derive from getItemViewType at this position; a
     * mismatch would fail the cast, and other holder kinds are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(holder) {
            is HideShowHeaderViewHolder -> holder.bind(item as HideShowHeaderModel)
            is HideShowPoolViewHolder -> holder.bind(item as HideShowPoolModel)
            is HideShowDescriptionViewHolder -> holder.bind(item as HideShowDescriptionModel)
        }
    }

    /**
     * Any item outside the three model classes throws here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item) {
            is HideShowHeaderModel -> HideShowHeaderViewHolder.type
            is HideShowPoolModel -> HideShowPoolViewHolder.type
            is HideShowDescriptionModel -> HideShowDescriptionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }
}

/**
 * DiffUtil calls areContentsTheSame only after areItemsTheSame returned true, and every model's
 * areItemsSame checks the class, so the unchecked casts in areContentsSame see the same type.
 */
private val diffItemCallback = object: DiffUtil.ItemCallback<IHideShowItem>() {

    override fun areItemsTheSame(oldItem: IHideShowItem, newItem: IHideShowItem): Boolean = oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IHideShowItem, newItem: IHideShowItem): Boolean = oldItem.areContentsSame(newItem)
}
