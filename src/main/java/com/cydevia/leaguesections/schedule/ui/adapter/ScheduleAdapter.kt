/*
 * Shows the arena schedule in a RecyclerView by choosing a view type from each item's class,
 * creating the matching view holder and binding the item to it. getItemViewType and
 * onBindViewHolder both branch on the item's class, and onCreateViewHolder on the resulting type,
 * so all three must stay in step. Event holders get the event click listener and the segment
 * holder gets the segment listener. New data arrives through setList and is diffed with
 * diffItemCallback.
 */
package com.cydevia.leaguesections.schedule.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.leaguesections.schedule.model.ArenaScheduleSegmentControl
import com.cydevia.leaguesections.schedule.model.MMAArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.ScheduleEventClickedListener
import com.cydevia.leaguesections.schedule.model.TennisArenaScheduleEvent
import com.cydevia.leaguesections.schedule.ui.viewholders.MMAEventViewHolder
import com.cydevia.leaguesections.schedule.ui.viewholders.SegmentControlViewHolder
import com.cydevia.leaguesections.schedule.ui.viewholders.TennisEventViewHolder
import com.cydevia.widget.OnSegmentSelectedListener

/**
 * Base adapter for Arena Schedule
 */
class ScheduleAdapter(
        private val segmentSelectedListener: OnSegmentSelectedListener,
        private val eventClickedListener: ScheduleEventClickedListener
) : ListAdapter<IArenaScheduleItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * An item of any class not listed here throws, so each new item type needs a branch here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ArenaScheduleSegmentControl -> SegmentControlViewHolder.type
            is MMAArenaScheduleEvent -> MMAEventViewHolder.type
            is TennisArenaScheduleEvent -> TennisEventViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    /**
     * Each holder's type is its layout resource id, so two holders sharing one layout would both
     * land in the first matching branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == MMAEventViewHolder.type -> MMAEventViewHolder(parent, eventClickedListener)
            viewType == SegmentControlViewHolder.type -> SegmentControlViewHolder(parent, segmentSelectedListener)
            viewType == TennisEventViewHolder.type -> TennisEventViewHolder(parent, eventClickedListener)
            viewType == CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The casts rely on the holder having been created for this position's view type; there is no
     * else branch because getItemViewType has already thrown for other classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MMAArenaScheduleEvent -> (holder as MMAEventViewHolder).bind(item)
            is TennisArenaScheduleEvent -> (holder as TennisEventViewHolder).bind(item)
            is ArenaScheduleSegmentControl -> (holder as SegmentControlViewHolder).bind(item)
            is CommonInlineMessageModel -> (holder as CommonInlineMessageViewHolder).bind(item)
        }
    }

    /**
     * afterSubmit is passed as the commit callback of submitList, so it runs only once the diff
     * has finished and the new list is in place.
     */
    fun setList(scheduleList: ScheduleDataList, afterSubmit: () -> Unit) {
        submitList(scheduleList.list) {
            afterSubmit()
        }
    }
}
