/*
 * Drives a RecyclerView list of MMA schedule rows. A MMAScheduleDataList is submitted, ListAdapter
 * diffs it against the current rows using the items' own comparisons, and each row is mapped to
 * one of three view holders by its runtime class. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must stay in step: the type returned for a class picks the holder that is
 * created, and binding casts the holder back on the assumption of that pairing. The two
 * constructor listeners are handed to the event and segment-control holders as those holders are
 * created.
 */
package com.cydevia.leaguesections.mmaschedule.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.eventdetails.v2.mma.eventpage.MMAEventClickedListener
import com.cydevia.leaguesections.mmaschedule.model.MMAScheduleEvent
import com.cydevia.leaguesections.mmaschedule.model.MMAScheduleSegmentControl
import com.cydevia.leaguesections.mmaschedule.ui.viewholders.MMAEventViewHolder
import com.cydevia.leaguesections.mmaschedule.ui.viewholders.MMASegmentControlViewHolder
import com.cydevia.widget.OnSegmentSelectedListener

/**
 * Both the identity check and the content check are deferred to IDiffCompare on the old item, so
 * DiffUtil moves or rebinds rows only as each model defines.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IMMAScheduleItem>() {
    override fun areItemsTheSame(oldItem: IMMAScheduleItem, newItem: IMMAScheduleItem): Boolean =
            oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IMMAScheduleItem, newItem: IMMAScheduleItem): Boolean =
            oldItem.areContentsSame(newItem)
}

class MMAScheduleAdapter(
        private val eventClickedListener: MMAEventClickedListener,
        private val segmentSelectedListener: OnSegmentSelectedListener
) : ListAdapter<IMMAScheduleItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * The callback runs once the new list has been committed, so callers can scroll to or read
     * positions that match the new rows.
     */
    fun setList(scheduleList: MMAScheduleDataList, afterSubmit: () -> Unit) {
        submitList(scheduleList.list) {
            afterSubmit.invoke()
        }
    }

    /**
     * View types are the holders' layout resource IDs. An item of any other class throws, so a new
     * row type needs a branch here and in the two methods below.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MMAScheduleSegmentControl -> MMASegmentControlViewHolder.type
            is MMAScheduleEvent -> MMAEventViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type

            else -> {
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MMAEventViewHolder.type -> MMAEventViewHolder(parent, eventClickedListener)
            MMASegmentControlViewHolder.type -> MMASegmentControlViewHolder(parent, segmentSelectedListener)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            else -> {
                throw IllegalStateException("Not supported ViewHolder")
            }
        }
    }

    /**
     * The casts rely on getItemViewType having produced the matching holder for this item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is MMAScheduleEvent -> (holder as MMAEventViewHolder).bind(item)
            is MMAScheduleSegmentControl -> (holder as MMASegmentControlViewHolder).bind(item)
            is CommonInlineMessageModel -> (holder as CommonInlineMessageViewHolder).bind(item)
        }
    }
}
