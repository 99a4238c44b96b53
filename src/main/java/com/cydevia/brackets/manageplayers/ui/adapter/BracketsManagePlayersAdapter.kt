/*
 * Drives a RecyclerView list of mixed rows (players, a loading indicator, a retry row and an
 * inline message) from lists submitted to a ListAdapter. The item's runtime class picks a view
 * type. The view type picks the holder to create, and binding casts the item back to its model.
 * Both listener properties should be set before rows appear, since they are handed to holders at
 * creation or bind time. Diffing is delegated to the items' own comparison methods.
 */
package com.cydevia.brackets.manageplayers.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPlayerModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersProgressIndicatorModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersRetryModel
import com.cydevia.brackets.manageplayers.ui.viewholder.BracketsManagePlayersPlayerViewHolder
import com.cydevia.brackets.manageplayers.ui.viewholder.BracketsManagePlayersProgressIndicatorViewHolder
import com.cydevia.brackets.manageplayers.ui.viewholder.BracketsManagePlayersRetryViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder

class BracketsManagePlayersAdapter :
    ListAdapter<IBracketsManagePlayersItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Maps each item's class to a view type. An item of any other class throws, so a new row kind
     * needs a branch here and another in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            item is BracketsManagePlayersPlayerModel -> BracketsManagePlayersPlayerViewHolder.type
            item is BracketsManagePlayersProgressIndicatorModel -> BracketsManagePlayersProgressIndicatorViewHolder.type
            item is BracketsManagePlayersRetryModel -> BracketsManagePlayersRetryViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Read only when player and retry holders are created, so reassigning it later does not reach
     * holders already made.
     */
    var listener: IBracketsManagePlayersClickListener? = null

    /**
     * Passed to inline message holders on every bind, so a change takes effect the next time such
     * a row is bound.
     */
    var primaryActionClickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            BracketsManagePlayersPlayerViewHolder.type -> BracketsManagePlayersPlayerViewHolder(
                parent,
                listener
            )
            BracketsManagePlayersProgressIndicatorViewHolder.type -> BracketsManagePlayersProgressIndicatorViewHolder(
                parent
            )
            BracketsManagePlayersRetryViewHolder.type -> BracketsManagePlayersRetryViewHolder(
                parent, listener
            )
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * Only player and inline message holders receive data here. The casts hold because
     * getItemViewType chose the holder from the class of the same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is BracketsManagePlayersPlayerViewHolder -> holder.bind(item as BracketsManagePlayersPlayerModel)
            is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel, primaryActionClickListener)
        }
    }

}

/**
 * Lets ListAdapter work out inserts, removals and changes by asking each item whether it is the
 * same entry and whether its shown contents differ.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IBracketsManagePlayersItem>() {
    override fun areItemsTheSame(
        oldItem: IBracketsManagePlayersItem,
        newItem: IBracketsManagePlayersItem
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: IBracketsManagePlayersItem,
        newItem: IBracketsManagePlayersItem
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }

}
