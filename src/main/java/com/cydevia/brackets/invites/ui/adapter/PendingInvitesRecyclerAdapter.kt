/*
 * Shows pending invitations in a RecyclerView. setDataList hands the items to
 * ListAdapter.submitList, which diffs them against the current list with diffItemCallback. That
 * callback defers to each item's own areItemsSame and areContentsSame. Each PendingInviteModel
 * maps to the PendingInviteViewHolder type and gets a holder built with the shared click listener.
 */
package com.cydevia.brackets.invites.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.invites.ui.adapter.PendingInvitesRecyclerAdapter.IPendingInvitesItem
import com.cydevia.brackets.invites.ui.model.OnPendingInviteClickedListener
import com.cydevia.brackets.invites.ui.model.PendingInviteModel
import com.cydevia.brackets.invites.ui.viewholder.PendingInviteViewHolder
import com.cydevia.common.callbacks.IDiffCompare

class PendingInvitesRecyclerAdapter(private val onPendingInviteClickedListener: OnPendingInviteClickedListener) :
    ListAdapter<PendingInvitesRecyclerAdapter.IPendingInvitesItem, RecyclerView.ViewHolder>(diffItemCallback) {

    interface IPendingInvitesItem : IDiffCompare

    /**
     * Every PendingInviteModel shares one view type, and any other item throws, so the list may
     * hold only models.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PendingInviteModel -> PendingInviteViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Each holder gets the adapter's single listener, so taps from every row reach the same
     * object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PendingInviteViewHolder.type -> PendingInviteViewHolder(parent, onPendingInviteClickedListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The cast matches getItemViewType, which admits only PendingInviteModel items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PendingInviteViewHolder -> holder.bind(item as PendingInviteModel)
        }
    }

    /**
     * submitList diffs against the current list off the main thread and then keeps the given list
     * as the adapter's data.
     */
    fun setDataList(dataList: PendingInvitesDataList) {
        submitList(dataList.items)
    }

}

/**
 * Top-level and private to this file, so it can be passed to the ListAdapter constructor.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPendingInvitesItem>() {
    override fun areItemsTheSame(
        oldItem: IPendingInvitesItem,
        newItem: IPendingInvitesItem
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: IPendingInvitesItem,
        newItem: IPendingInvitesItem
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
