/*
 * Shows the rows built by UpcomingEventDataList. Assigning dataList drives every refresh. When
 * both the old and new lists exist they are diffed with GenericDiffCallback; otherwise the whole
 * list is redrawn. A row's class picks its view type, creation hands each holder the click
 * listeners it needs, and binding casts the row back to that class.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.LiveVideoListUiModel
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnEventPreviewClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnRemindMeClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnSignInClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventInfo
import com.cydevia.leaguesections.watch.eventdetails.ui.viewholder.LiveVideoListViewHolder
import com.cydevia.leaguesections.watch.eventdetails.ui.viewholder.UpcomingEventInfoViewHolder

class UpcomingEventRecyclerAdapter(private val onRemindMeClickedListener: OnRemindMeClickedListener,
        private val onSignInClickedListener: OnSignInClickedListener,
        private val onLiveVideoClickedListener: OnLiveVideoClickedListener,
        private val onEventPreviewClickedListener: OnEventPreviewClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * field is set before any notification so that getItemCount and getItem already read the new
     * list while updates are dispatched.
     */
    var dataList: UpcomingEventDataList? = null
        set(value) {
            // Use Diff on update.
            field?.let { oldValue ->
                value?.let { newValue ->
                    field = value
                    // The true argument enables move detection, so reordered rows animate as moves
                    // instead of remove-plus-insert.
                    DiffUtil.calculateDiff(GenericDiffCallback(oldValue.items, newValue.items), true)
                            .dispatchUpdatesTo(this)
                } ?: run {
                    // Replacing a list with null redraws with a count of 0.
                    field = value
                    notifyDataSetChanged()
                }
            } ?: run {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position yields a null item, which also falls into the throwing else
        // branch.
        return when (getItem(position)) {
            is UpcomingEventInfo -> UpcomingEventInfoViewHolder.type
            is LiveVideoListUiModel -> LiveVideoListViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            UpcomingEventInfoViewHolder.type -> UpcomingEventInfoViewHolder(parent, onRemindMeClickedListener, onSignInClickedListener, onEventPreviewClickedListener)
            LiveVideoListViewHolder.type -> LiveVideoListViewHolder(parent, onLiveVideoClickedListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is UpcomingEventInfoViewHolder -> holder.bind(getItem(position) as UpcomingEventInfo)
            is LiveVideoListViewHolder -> holder.bind(getItem(position) as LiveVideoListUiModel)
        }
    }

    override fun getItemCount(): Int {
        // Reports 0 until a list is assigned.
        return dataList?.items?.size ?: 0
    }

    private fun getItem(position: Int) : IUpcomingEventListData? {
        val items = dataList?.items
        // Returns null when no list is assigned or the position is past the end; for example, with
        // 2 items, position 2 gives null.
        return if (items != null && items.size > position) {
            items[position]
        } else {
            null
        }
    }
}
